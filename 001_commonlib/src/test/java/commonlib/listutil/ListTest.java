/*
 * Tests the list classes: Vect's reordering, splitting, filtering and combining, and FIFO's
 * bounded queue. The sample Vects are built from '|'-separated strings through Ut.string2Vector.
 */
package commonlib.listutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import commonlib.StdOut;
import commonlib.util.Ut;

import java.util.Vector;

import org.junit.Test;

public class ListTest {

  private static Vect vect(String s) {
    return new Vect(Ut.string2Vector(s, "|"));
  }

  @Test
  public void mainsPrintTheirLists() {
    StdOut.start();
    DemoVect.main(new String[0]);
    Vect.main(new String[0]);
    FIFO.main(new String[0]);
    String out = StdOut.stop();
    // DemoVect's lines come first in the capture, and FIFO's indexed listing appears later in the
    // same output.
    assertTrue(out.startsWith("v_add 0 = threeone\nv_add 1 = six\nv_miss 0 = one\n"
        + "v 0 = two\nv 1 = Three\nv 2 = four\nv 3 = three\nQueue_size:0\n"));
    assertTrue(out.contains("0:b\n1:c\n2:d\n3:e\n4:f\n"));
  }

  @Test
  public void fifoDropsTheOldestPastItsLimit() {
    FIFO q = new FIFO(3);
    q.add("a");
    q.add("b");
    q.add("c");
    assertTrue(q.isfull());
    Queue clone = q.getClone();
    // Adding to a full FIFO of limit 3 drops the oldest element, 'a'. The clone taken earlier
    // still holds it, so the clone is a separate queue.
    q.add("d");
    assertEquals("[b, c, d]", q.toString());
    assertEquals("[a, b, c]", clone.toString());
    assertEquals("b", q.remove());
    // A get past the end, and a remove on an empty queue, return null instead of throwing.
    assertNull(q.get(5));
    q.remove();
    q.remove();
    assertNull(q.remove());
  }

  @Test
  public void refSeqPutsReferencedElementsFirst() {
    Vect v = vect("one|two|Three|one|four|three");
    // Elements named in the reference come first, in the reference's order and with all their
    // copies ('one' twice). Matching is case-sensitive, so 'three' is placed but 'Three' is left
    // over, and unreferenced elements follow.
    assertEquals("[four, one, one, three, two, Three]", v.refSeq(vect("four|xxx|one|aaa|three|two")).toString());
  }

  @Test
  public void splitByStartsAPieceAtEachMatchAfterTheFirst() {
    // A new piece starts at each 'aaaa' after the first, and each piece begins with its match. An
    // empty Vect still gives one empty piece.
    Vector pieces = vect("aaaa|bbbb|cccc|aaaa|dddd").splitBy("aaaa");
    assertEquals(2, pieces.size());
    assertEquals("[aaaa, bbbb, cccc]", new Vector((Vector) pieces.get(0)).toString());
    assertEquals("[aaaa, dddd]", new Vector((Vector) pieces.get(1)).toString());
    assertEquals(1, new Vect().splitBy("x").size());
  }

  @Test
  public void filtersAndSubVectors() {
    Vect v = vect("a| |b|a|c");
    // filterOutSpace drops the blank element and filterOut drops the repeated 'a', keeping first
    // occurrences.
    assertEquals("[a, b, c]", new Vector(v.filterOutSpace().filterOut()).toString());
    // subVect takes elements from the given index up to the next element equal to the key, or to
    // the end when no element matches. The Object cast selects the other overload.
    assertEquals("[ , b]", new Vector(v.subVect(1, "a")).toString());
    assertEquals("[b, a, c]", new Vector(v.subVect(2, (Object) "x")).toString());
    // newdiff removes every element that also occurs in the second Vect, here both copies of 'a'.
    assertEquals("[ , b, c]", Vect.newdiff(v, vect("a")).toString());
    assertEquals("[a, x]", Vect.combineVector(vect("a"), vect("x")).toString());
    // A null second argument is treated as an empty Vect.
    assertEquals("[a]", Vect.combineVector(vect("a"), null).toString());
  }
}
