package test;

public class Test {

    /** Creates a new instance of Test */
    public Test(String installation ) {
        System.out.println("installation of: '"+installation+"' on "+this.getCurrentDate());
    }
    /**
     * The main method for Test
     */
    public static void main(String[] args) {
        
        if(args.length==0 || args[0].equals("")) { //only output and exit if invoked without a non-empty first argument
            System.out.println("TEsting.. Test!!");
            new CurrentDate();
            System.exit(0);
        }
        // Reached only when the first argument is non-empty; it becomes the installation name.
        new Test(args[0]);
    }
    private String getCurrentDate() {
        // Date format comes from CurrentDate's toString.
        return new CurrentDate().toString();
    }
}
