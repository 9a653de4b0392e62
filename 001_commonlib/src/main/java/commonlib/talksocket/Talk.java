/*
 * Holds either a Client or a Server and forwards each call to whichever role was chosen. The role
 * string cs stays "" until a connect method sets it to "client" or "server", and every forwarding
 * method picks its target from it. Only one connect is allowed per Talk: a second one throws, and
 * disconnect leaves the role set.
 */
package commonlib.talksocket;

public class Talk {
    private Client client;
    private Server server;
    private String cs = "";

    public Talk() {
    }

    /**
     * The role is set before the connection is attempted, so a failed connect still blocks any
     * later connect on this Talk.
     */
    public void connectAsClient(String host, int port) throws Exception {
      if (cs.equals(""))
         cs = "client";
      else
         throw new Exception("Talk has been established as "+cs);
      client = new Client(host, port);
      client.connect();
    }

    public void connectAsServer(int port)  throws Exception{
      if (cs.equals(""))
         cs = "server";
      else
         throw new Exception("Talk has been established as "+cs);
      server = new Server(port);
      server.connect();
    }

    public void connectAsServer(String host, int port)  throws Exception{
      if (cs.equals(""))
         cs = "server";
      else
         throw new Exception("Talk has been established as "+cs);
      server = new Server(host, port);
      server.connect();
    }

    /**
     * Does nothing when no role has been chosen.
     */
    public void disconnect() throws Exception
    {
      if (cs.equals("server"))
         server.disconnect();
      else if (cs.equals("client"))
         client.disconnect();
    }

    public String getClientOrServer()
    {
       return cs;
    }
    /**
     * Demo that listens on port 10002 and runs the client's side of the exchange: wait for
     * "Hello", send "filename=" and a name, then wait for "OK".
     */
    public static void main(String[] args) throws Exception
    {
       Talk talk = new Talk();
       talk.connectAsServer(10002);
       boolean flag = false;
       
       flag = talk.waitfor("Hello");
       System.out.println("flag = "+flag);
       // send file
       talk.send("filename=");        
       talk.send("xml.jar");        
       if (talk.waitfor("OK")) {
          System.out.println("start send file");
       }
       talk.disconnect();
    }

    /**
     * Before any connect there is no peer. Reads then return "", the waitfor methods below return
     * false, and send and sendbytes do nothing.
     */
    public String readLine() throws Exception
    {
      if (cs.equals("server"))
         return server.readLine();
      else if (cs.equals("client"))
         return client.readLine();
      else
         return "";
    }

    public void send(String msg)  throws Exception
    {
      if (cs.equals("server"))
         server.send(msg);
      else if (cs.equals("client"))
         client.send(msg);
    }

    public void sendbytes(byte[] by)  throws Exception
    {
      if (cs.equals("server"))
         server.sendbytes(by);
      else if (cs.equals("client"))
         client.sendbytes(by);
    }

    public boolean waitfor(String waitstr)  throws Exception
    {
      if (cs.equals("server"))
         return server.waitfor(waitstr);
      else if (cs.equals("client"))
         return client.waitfor(waitstr);
      else
         return false;
    }
    public boolean waitforStrContain(String waitstr)  throws Exception
    {
      if (cs.equals("server"))
         return server.waitforStrContain(waitstr);
      else if (cs.equals("client"))
         return client.waitforStrContain(waitstr);
      else
         return false;
    }
    public boolean waitforStrStartWith(String waitstr)  throws Exception
    {
      if (cs.equals("server"))
         return server.waitforStrStartWith(waitstr);
      else if (cs.equals("client"))
         return client.waitforStrStartWith(waitstr);
      else
         return false;
    }
    
}
