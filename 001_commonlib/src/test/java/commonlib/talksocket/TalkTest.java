/*
 * Tests the socket classes with both ends in one JVM: the Server and Client mains, Talk's main as
 * listener against a Talk client, and a Server on a free port against Talk's wait methods. Each
 * remote end runs on a Side thread. Its exception is kept, and end turns it into an assertion
 * failure on the test thread.
 */
package commonlib.talksocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import commonlib.StdOut;

import java.net.ConnectException;
import java.net.ServerSocket;

import org.junit.Test;

public class TalkTest {

  /** One side of an exchange on its own thread; what it fails with is kept. */
  static class Side extends Thread {
    /**
     * Set by run when talk throws, and read by end after the join.
     */
    Throwable failure;

    void talk() throws Exception {
    }

    public void run() {
      try {
        talk();
      } catch (Throwable e) {
        failure = e;
      }
    }

    void end() throws Exception {
      // Waits at most five seconds. A side that is still running then does not fail the test
      // unless it has already thrown.
      join(5000);
      assertNull(failure);
    }
  }

  /** Connects a Talk as client, retrying until the other side listens. */
  private static Talk connect(int port) throws Exception {
    // Makes up to 52 attempts 100 ms apart, about five seconds, because the listener thread may
    // not have bound the port yet. Each attempt uses a fresh Talk.
    for (int i = 0; ; i++) {
      Talk talk = new Talk();
      try {
        talk.connectAsClient("127.0.0.1", port);
        return talk;
      } catch (ConnectException e) {
        if (i > 50)
          throw e;
        Thread.sleep(100);
      }
    }
  }

  @Test
  public void serverAndClientMainsExchangeAFileName() throws Exception {
    StdOut.start();
    String out;
    try {
      Side server = new Side() {
        void talk() throws Exception {
          Server.main(new String[0]);
        }
      };
      server.start();
      // Client.main is retried the same way until Server.main is listening.
      for (int i = 0; ; i++) {
        try {
          Client.main(new String[] {"127.0.0.1"});
          break;
        } catch (ConnectException e) {
          if (i > 50)
            throw e;
          Thread.sleep(100);
        }
      }
      server.end();
    } finally {
      // System.out is restored in finally, so a failed exchange does not leave the stream captured
      // for later tests.
      out = StdOut.stop();
    }
    assertTrue(out, out.contains("flag = true\n"));
    assertTrue(out, out.contains("filename = xml.jar\n"));
    assertTrue(out, out.contains("start send file\n"));
  }

  @Test
  public void talkMainListensAndATalkClientAnswers() throws Exception {
    StdOut.start();
    String out;
    try {
      Side listener = new Side() {
        void talk() throws Exception {
          Talk.main(new String[0]);
        }
      };
      listener.start();
      // Talk.main listens on port 10002.
      Talk client = connect(10002);
      assertEquals("client", client.getClientOrServer());
      client.send("Hello");
      // The wait reads a line and tests it; the line after the 'filename=' line carries the file
      // name.
      assertTrue(client.waitforStrStartWith("filename="));
      assertEquals("xml.jar", client.readLine());
      client.send("OK");
      listener.end();
      client.disconnect();
      try {
        // A Talk that has been a client refuses to become a server, even after disconnect.
        client.connectAsServer(10002);
        fail();
      } catch (Exception e) {
        assertEquals("Talk has been established as client", e.getMessage());
      }
    } finally {
      out = StdOut.stop();
    }
    assertTrue(out, out.contains("flag = true\nstart send file\n"));
  }

  @Test
  public void waitsConsumeOneLineAndMatchIgnoringCase() throws Exception {
    // Binding port 0 and closing the socket at once gives a port number that is free at that
    // moment.
    ServerSocket ss = new ServerSocket(0);
    final int port = ss.getLocalPort();
    ss.close();
    Side side = new Side() {
      void talk() throws Exception {
        Server server = new Server("127.0.0.1", port);
        server.connect();
        server.send("HELLO there");
        server.send("say hello");
        // 'OK' matches 'ok' because case is ignored, and the next line, 'abc', fails the test for
        // 'x'.
        assertTrue(server.waitfor("ok"));
        assertFalse(server.waitforStrContain("x"));
        server.disconnect();
      }
    };
    StdOut.start();
    try {
      side.start();
      Talk talk = new Talk();
      // Before any connection, a wait returns false instead of throwing.
      assertFalse(talk.waitfor("Hello"));
      talk = connect(port);
      // Each wait consumes exactly one line. 'HELLO there' does not start with 'there', and the
      // next line, 'say hello', contains 'HELLO' once case is ignored.
      assertFalse(talk.waitforStrStartWith("there"));
      assertTrue(talk.waitforStrContain("HELLO"));
      talk.send("OK");
      talk.send("abc");
      side.end();
      // After the server side disconnects, readLine returns null at the end of the stream.
      assertNull(talk.readLine());
      talk.disconnect();
    } finally {
      StdOut.stop();
    }
  }
}
