package commonlib.listutil;

import commonlib.util.EDebug;

import java.util.Vector;

/**
<usage>
This class implements the queue interface on top of a Vector.
When the size limit is reached, adding an element drops the oldest one.

<example>
1.	Queue queue=new FIFO();
	System.out.println("Queue_size:"+queue.queue_size());
	for(int i=0;i<queue.queue_size();i++)
		System.out.println(queue.get(i));	
	
	queue.add("a");
	queue.add("b");
	queue.add("c");
	queue.add("d");
	queue.add("e");
	queue.add("f");
	Queue queue2=queue.getClone();
	queue.remove();
	queue.print();
	queue2.print();		
</example>
</usage>
*/

public class FIFO extends Vector implements Queue
{
	private int size_limit=3000;
	private boolean debug=false;
	
	public FIFO()
	{	
		
	}
	
	/**
	 * size caps the number of elements add keeps; it is not the Vector's initial capacity.
	 */
	public FIFO(int size)
	{
		size_limit=size;	
	}	
	
	
	/**
	 * Once full, the oldest element is dropped before appending. With a limit of 3, adding a, b,
	 * c, d leaves b, c, d.
	 */
	public synchronized boolean add(Object obj)			// add to the end
	{
		if(size()>=size_limit)
		{
			removeElementAt(0);
			if(debug)															
				EDebug.warning(null,"Drop Message:"+obj.toString());	
		}
		
		return super.add(obj);
	}
	
	
	/**
	 * An out-of-range position returns null instead of throwing.
	 */
	public synchronized Object get(int pos)
	{	
		try																			// FIFO should not throw any exception
		{
			return super.get(pos);
		}
		catch(Exception e)
		{	
			return null;
		}
	}
	
	
	/**
	 * Vector.clone copies the element array, so adding to or removing from one queue leaves the
	 * other unchanged. The elements themselves are shared.
	 */
	public Queue getClone()
	{
		return (Queue)clone();
		
	}
	
	public int getSizeLimit()
	{
		return size_limit;
	}
	
	
	/**
	 * True from the moment size reaches the limit, so the next add drops the front element.
	 */
	public synchronized boolean isfull()
	{
		if(this.size()>=size_limit)
			return true;
		else
			return false;
	}
	
	
	public static void main(String[] args) 
	{
		Queue queue=new FIFO();
		System.out.println("Queue_size:"+queue.queue_size());
		for(int i=0;i<queue.queue_size();i++)
			System.out.println(queue.get(i));	
		
		queue.add("a");
		queue.add("b");
		queue.add("c");
		queue.add("d");
		queue.add("e");
		queue.add("f");
		Queue queue2=queue.getClone();
		queue.remove();
		queue.print();
		queue2.print();
	}

	
	/**
	 * Every element is cast to String.
	 */
	public synchronized void  print()
	{
		String str;
		System.out.println("+----------------------------------+");
		for(int i=0;i<this.size();i++)
		{
			str=(String)this.get(i);
			System.out.println(i+":"+str);
		}
		System.out.println("+----------------------------------+");
	}
	
	
	
	public int queue_size()
	{
		return this.size();
	}
	
	
	/**
	 * An empty queue returns null rather than throwing.
	 */
	public synchronized Object remove()				// pop front
	{
		try
		{
			if(queue_size()==0) return null;
			Object obj=super.remove(0);
			return obj;
		}
		catch(Exception e)
		{
			EDebug.warning(null,"Exception in FIFO.remove");
			EDebug.exception(e);
			return null;
		}
	}

	
	public void setDebug(boolean b)
	{
		debug=b;
	}
	
}
