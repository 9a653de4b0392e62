/*
 * Extends Vector with helpers for merging, membership tests, set difference, de-duplication,
 * reordering against a reference and splitting on a text pattern. The static helpers take plain
 * Vectors, and the instance ones read this vector and return new collections, so none of the
 * helpers declared here change the receiver. splitBy chains indexOfByPattern with the List-copy
 * constructor to cut the vector into pieces. Methods that search by text pattern cast elements to
 * String, so they need String content from the start index on.
 */
package commonlib.listutil;

import java.util.List;
import java.util.Vector;

/**
 * A Vector with extra helpers for filtering, reordering and splitting its elements.
 * */
public class Vect extends Vector
{
	/**
	 * Copies every element of the list in order, so the new Vect does not share storage with a
	 * subList view.
	 */
	public Vect (List vec)
	{
		for(int i=0;i<vec.size();i++)
			this.add(vec.get(i));
		
	}
		
	public Vect ()
	{
		
	}	
	
	
	
	/**
	 * A null argument counts as empty, and the result is always a new Vector: combineVector([a],
	 * null) gives [a].
	 */
	public static Vector combineVector(Vector v1,Vector v2)
	{
		Vector vResult=new Vector();
		
		if(v1!=null)
			for(int i=0;i<v1.size();i++)
				vResult.add(v1.get(i));
		
		if(v2!=null)
			for(int i=0;i<v2.size();i++)
				vResult.add(v2.get(i));
		else
			return vResult;
		
		
		return vResult;
	}
	
	
	/**
	 * Both sides are trimmed, so " one " matches "one"; every element must be a non-null String.
	 */
	public static boolean existInVector(Vector vector,String content)
	{
		for(int i=0;i<vector.size();i++)
		{
			String currentContent=(String)vector.get(i);
			if(currentContent.trim().equals(content.trim()))
				return true;
		}
		
		return false;
	}
	
	
	/**
	 * Uses equals without trimming; an element that is null in the vector throws when it is
	 * reached.
	 */
	public static boolean existInVector(Vector vector,Object content)
	{
		for(int i=0;i<vector.size();i++)
		{
			Object currentContent=vector.get(i);
			if(currentContent.equals(content))
				return true;
		}
		return false;
	}
	
	
	/**
	 * Keeps the first occurrence of each value in its original order, comparing with equals:
	 * [one,two,one] gives [one,two].
	 */
	public Vect filterOut()
	{
		Vect vFilter=new Vect();
		for(int i=0;i<this.size();i++)
		{
			Object currentContent=this.get(i);
			boolean found=false;
			for(int k=0;k<vFilter.size();k++)
			{
				Object obj=vFilter.get(k);
				if(obj.equals(currentContent))
				{
					found=true;
					break;
				}
			}
			
			if(found==false)
				vFilter.add(currentContent);
		}
		return vFilter;
	}
	
	
	/**
	 * Drops only Strings that are blank after trimming; other types pass through: ["a"," ",3]
	 * gives ["a",3].
	 */
	public Vect filterOutSpace()
	{
		Vect vFilter=new Vect();
		for(int i=0;i<this.size();i++)
		{
			Object currentContent=this.get(i);
			if(currentContent instanceof java.lang.String)
				if(((String)currentContent).trim().equals(""))
					continue;
			
			vFilter.add(currentContent);
		}
		return vFilter;
	}
	
	
	/**
	 * Returns the first index at or after startFrom whose text contains pattern, or -1 when none
	 * does or startFrom is past the end.
	 */
	public int indexOfByPattern(String pattern,int startFrom)
	{
		for(int i=startFrom;i<this.size();i++)
		{
			String str=(String)this.get(i);
			if(str.indexOf(pattern)>=0)
				return i;				
		}
		return -1;
	}
	
	
	public static void main(String[] args) 
	{
		Vect v=new Vect();
		v.add("one");
		v.add("two");
		v.add("Three");
		v.add("one");
		v.add("four");
		v.add("three");

		v=v.removeAllOccurence("one");
		
		for(int i=0;i<v.size();i++)
			System.out.println("v "+i+" = "+v.get(i));
		
	}

	
	/**
	 * Duplicates in va survive: [a,a,b] against [b] gives [a,a].
	 */
	public static Vector newdiff(Vector va,Vector vb)// element in va but not in vb
	{
	    Vector vNew=new Vector();
	    
	    for(int i=0;i<va.size();i++)
	    {
	        Object element=va.get(i);
	        boolean exist=existInVector(vb,element);
	        if(exist==false) vNew.add(element);
	    }
	    
	    return vNew;
	}
	
	/**
	 *	The following two functions return this vector's elements sorted by a reference.
	 *  Elements found in vRef come first in vRef's order, the rest follow in their original order.<br>
	 *  Example: v=[one,two,Three,one,four,three], vRef=[four,xxx,one,aaa,three,two]<br>
	 *  v.refSeq(vRef) returns [four,one,one,three,two,Three]
	 */
	
	
	
	public Vector refSeq(Vect vRef)
	{
		Vector vOriginal=new Vector(this);
		return Vect.referenceSeq(vOriginal,vRef);
	}
	
	public Vector refSeq(Vector vRef)
	{
		Vector vOriginal=new Vector(this);
		return Vect.referenceSeq(vOriginal,vRef);
	}
	
	
	public static Vector referenceSeq(Vector vOriginal,Vector vRef)
	{
		Vector vResult=new Vector();
		
		// Looping over vRef on the outside makes the result follow vRef's order, and each matching
		// copy in vOriginal is added, so "one" appears twice in the example.
		for(int i=0;i<vRef.size();i++)                             // put reference sorted element into result
		{
			Object obj=vRef.get(i);
			for(int k=0;k<vOriginal.size();k++)
			{
				Object objOriginal=vOriginal.get(k);
				if(obj.equals(objOriginal)) vResult.add(obj);
			}
		}
		
		// Elements with no equal in vRef follow in their original order; "Three" differs in case
		// from "three", so it lands here.
		for(int i=0;i<vOriginal.size();i++)                   // put un-reference sorted element into result
		{
			Object objOriginal=vOriginal.get(i);
			boolean found=false;
			for(int k=0;k<vRef.size();k++)
			{
				Object obj=vRef.get(k);
				if(obj.equals(objOriginal))
				{
					found=true;
					break;
				}
			}
			
			if(found==false) vResult.add(objOriginal);
		}
		
		return vResult;
	}
	
	
	public Vect removeAllOccurence(Object obj)
	{		
		// Works on a clone, so this vector keeps its elements; removeAll drops every element equal
		// to obj: [one,two,one] without "one" gives [two].
		Vect vClone=(Vect)this.clone();
		Vector vRemove=new Vector();
		vRemove.add(obj);
		vClone.removeAll(vRemove);
		return vClone;
	}
	
	
	/**
	<description>		
	Splits the vector into pieces, each new piece starting at an element (other than the first)
	that contains the pattern.<br>
	suppose v=new Vect();<br>
	v.add("aaaa");<br>
	v.add("bbbb"); 
	v.add("cccc"); 
	v.add("aaaa"); 
	v.add("dddd"); 
	
	Then,<br> 
		v.splitBy("aaaa") will return:<br>
		v[0] = [aaaa,bbbb,cccc]<br>
		v[1] = [aaaa,dddd].	
	*/
	
	public Vector splitBy(String pattern)
	{
		Vector vPiece=new Vector();
		
	    int pos=-1;
	    Vect clone=new Vect(this);
	    do
	    {
	        // Searching from index 1 keeps a match at index 0 from cutting off an empty first
	        // piece, so pos is never 0 and the loop ends only at -1.
	        pos=clone.indexOfByPattern(pattern,1);  // start from position 1
	        
	        if(pos>=0) // found the specified tag
	        {
	            // subList returns a view, so both parts are copied into new Vects before the
	            // remainder replaces clone.
	            Vect one_vec=new Vect(clone.subList(0,pos));
	            clone=new Vect(clone.subList(pos,clone.size()));
	            vPiece.add(one_vec);
	        }
	    } 
	    while(pos>0);
	    
	    // The remainder is always added, so an empty vector yields one empty piece.
	    vPiece.add(clone);
		
		return vPiece;
	}
	
	
	public static Vector strarr2vec(String[] strarr)
	{
		Vector v=new Vector();
		
		// A null array gives an empty Vector rather than an error.
		if(strarr==null) return v;
		
		for(int i=0;i<strarr.length;i++)
			v.add(strarr[i]);
		
		return v;
	}
	
	
	/**
	 * Collects from startFrom up to, but not including, the first element containing pattern; with
	 * no match it takes the rest.
	 */
	public Vect subVect(int startFrom,String pattern)
	{
		Vect v=new Vect();
		for(int i=startFrom;i<this.size();i++)
		{
			String str=(String)this.get(i);
			if(str.indexOf(pattern)>=0) return v;
			v.add(str);
		}
		return v;
	}
	
	
	public Vect subVect(int startFrom,Object obj)
	{
		Vect v=new Vect();
		for(int i=startFrom;i<this.size();i++)
		{
			Object ob=this.get(i);
			if(ob.equals(obj)) return v;
			v.add(ob);
		}
		return v;
	}
	
	
    public String[] toStrArr()
    {
		Vector v=new Vector(this);
    	return Vect.vec2strarr(v);
    }
	
	
	/**
	 * Elements are concatenated with no separator: [a,b] gives "ab".
	 */
	public String toString()
	{
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<this.size();i++)
			sb.append(this.get(i));		
			
		return sb.toString();
	}
	
	
	
	public static String[] vec2strarr(Vector vec)
	{
		// A non-String element raises ClassCastException, which is printed and turned into an
		// empty array: [a,1] gives length 0.
		try
		{
			String[] strarr=new String[vec.size()];
			for(int i=0;i<vec.size();i++)
				strarr[i]=(String)vec.get(i);
			return strarr;
		}
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
			return new String[0];
		}
	}
		
	
}// END Class
