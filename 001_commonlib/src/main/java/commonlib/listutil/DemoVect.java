/*
 * Builds two sample vectors from bar-separated strings and prints what the second adds and what it
 * lacks against the first, using newdiff in both directions. newdiff keeps each element of its
 * first vector that has no equal in its second.
 */
package commonlib.listutil;

import commonlib.util.Ut;

import java.util.Vector;

public class DemoVect 
{

    public static void main(String[] args) 
    {
        String a="one|two|three|four|five";
        String b="two|three|threeone|four|five|six";
        Vector va=Ut.string2Vector(a,"|");
        Vector vb=Ut.string2Vector(b,"|");
        Vector v_add=DemoVect.newdiff(vb,va);
        Vector v_miss=DemoVect.newdiff(va,vb);
        
        for(int i=0;i<v_add.size();i++)
            System.out.println("v_add "+i+" = "+v_add.get(i));
        
        for(int i=0;i<v_miss.size();i++)
            System.out.println("v_miss "+i+" = "+v_miss.get(i));
    }
    
    public static Vector newdiff(Vector va,Vector vb)// element in va but not in vb
    {
        Vector vNew=new Vector();
        
        for(int i=0;i<va.size();i++)
        {
            Object element=va.get(i);
            // element is typed Object, so this binds to the Object overload, which compares with
            // equals and does no trimming: [a,b,c] against [b] gives [a,c].
            boolean exist=Vect.existInVector(vb,element);
            if(exist==false) vNew.add(element);
        }
        
        return vNew;
    }

    
    
    
}
