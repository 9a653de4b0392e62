/*
 * Line-based TCP client. connect opens the socket and wraps its streams; after that, send and
 * sendbytes write, while readLine and each waitfor check consume one incoming line. connect must
 * run before any read or write, because the stream fields stay null until then.
 */
package commonlib.talksocket;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

public class Client {
    private Socket socket;
    private BufferedReader in;
    private PrintStream os;
    
    private String host = "";
    private int port ;
            
    /**
     * Demo that pairs with Server.main on port 10001. It expects "Hello", sends "filename=" and
     * then the name on its own line, and waits for "OK".
     */
    public static void main(String[] args) throws Exception
    {
       // the host is the first argument when one is given
       String host = "203.0.113.10";
       if (args.length > 0) host = args[0];
       Client client = new Client(host,10001);
       client.connect();
       boolean flag = false;
       
       flag = client.waitfor("Hello");
       System.out.println("flag = "+flag);
       // send file
       client.send("filename=");        
       client.send("xml.jar");        
       if (client.waitfor("OK")) {
          System.out.println("start send file");
       }
       client.disconnect();
    }

    public Client(String host, int port) {
      this.host = host;
      this.port = port;
    }

    public void connect()  throws Exception{
       //  get a Socket instance. Socket ctor creates a network connection
       socket = new Socket(host, port);
       // Enables TCP keep-alive probes on an idle connection.
       socket.setKeepAlive(true);
       in  = new BufferedReader(
               new InputStreamReader(socket.getInputStream()));
       os  = new PrintStream(socket.getOutputStream());
    }

    public void disconnect() throws Exception
    {

       //  release all connection resources used by client
	if (in!=null)
           in.close();
	if (os!=null)
           os.close();
	if (socket!=null)
           socket.close();
    }

    public String readLine() throws Exception
    {
       String str = in.readLine();
       return str;
    }

    /**
     * println appends the platform line separator. PrintStream reports write failures through its
     * error flag instead of throwing.
     */
    public void send(String msg)  throws Exception
    {
       os.println(msg);
    }

    public void sendbytes(byte[] by)  throws Exception
    {
       os.write(by);
    }

    /**
     * Reads one line and compares the whole of it to waitstr, ignoring case. It does not loop, so
     * a non-matching line is consumed and false is returned.
     */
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
    // Checks, ignoring case, whether the next line contains waitstr.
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
