/*
 * Contract of a size-limited queue, which FIFO implements over a Vector.
 */
package commonlib.listutil;

public interface Queue 
{
	boolean add(Object obj);

	Object get(int i);

	Queue getClone();

	int getSizeLimit();

	boolean isfull();

	void print();

	int queue_size();

	Object remove();

}
