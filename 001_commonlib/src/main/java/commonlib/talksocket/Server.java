/*
 * Line-based TCP server for a single peer. connect binds a ServerSocket with a backlog of 100,
 * blocks in accept for one connection, and keeps only that connection's reader and writer. The
 * send, readLine and waitfor methods then work on that connection the same way Client's do, one
 * line per read.
 */
package commonlib.talksocket;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Server {
    private ServerSocket ss  = null;
    private BufferedReader in;
    private PrintStream os;
    private String host = "" ;
    private int port = 9999;
    

    public Server(int port) {
      host = "";
      this.port = port;
      
    }
    public Server(String host, int port) {
      this.host = host;
      this.port = port;
      
    }

    public void connect() throws Exception
    {
       // An empty host listens on all local addresses; otherwise the socket binds to the address
       // resolved for host.
       if (host.equals(""))
         ss = new ServerSocket(port,100);
       else
         ss = new ServerSocket(port,100, getInetAddress(host));
         
       System.out.println("Start listening to localhost at port:"+port);
       Socket incoming = ss.accept();
       in  = new BufferedReader(new InputStreamReader(incoming.getInputStream()));
       os  = new PrintStream(incoming.getOutputStream());
    }

    /**
     * Closes the reader, the writer and the listening socket in turn; closing a socket stream also
     * closes the accepted socket. Any exception is printed and swallowed, and a failure skips the
     * remaining closes.
     */
    public void disconnect() throws Exception {
    try {
        //Stop listening to the port
	if (in!=null)
           in.close();
	if (os!=null)
           os.close();
	if (ss!=null)
           ss.close();

	} catch (Exception ex) {
		System.out.println("Exception in disconnect:"+ex.getMessage());
	}
    }
    /**
     * A name that can't be resolved is printed and thrown, so connect fails rather than listen on
     * all local addresses.
     */
    private InetAddress getInetAddress(String host) throws Exception
    {
       try {
          //return InetAddress instance of the given host
          InetAddress inetaddr = InetAddress.getByName(host);

          return inetaddr;
       }
       catch(Exception ex) {
          System.out.println(ex.getMessage());
          throw ex;
       }
    }
    /**
     * Counterpart of Client.main: sends "Hello", consumes the "filename=" line, reads the next
     * line as the file name and answers "OK". The result of waitforStrStartWith is ignored.
     */
    public static void main(String[] args) throws Exception {
       Server server = new Server(10001);
       server.connect();        
       server.send("Hello");        
       String filename = "";
       server.waitforStrStartWith("filename=");
       filename = server.readLine();
       System.out.println("filename = "+filename);
       server.send("OK");
    }

    public String readLine() throws Exception
    {
       String str = in.readLine();
       return str;
    }

    public void send(String msg) throws Exception
    {
       os.println(msg);
    }

    public void sendbytes(byte[] by) throws Exception
    {
       os.write(by);
    }

    public boolean waitfor(String waitstr) throws Exception
    {
       String str = in.readLine();
       if (str.equalsIgnoreCase(waitstr)) {
          return true;
       }
       else {
          return false;
       }   
    }
    /**
     * True when the next line contains waitstr anywhere, ignoring case.
     */
    public boolean waitforStrContain(String waitstr) throws Exception
    {
       String str = in.readLine();
       if (str.toLowerCase().indexOf(waitstr.toLowerCase()) >= 0) 
       {
          return true;
       }
       else {
          return false;
       }   
    }
    // Checks, ignoring case, whether the next line starts with waitstr.
    public boolean waitforStrStartWith(String waitstr) throws Exception
    {
       String str = in.readLine();
       if (str.toLowerCase().indexOf(waitstr.toLowerCase()) == 0) 
       {
          return true;
       }
       else {
          return false;
       }   
    }
    
}
