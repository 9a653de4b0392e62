package commonlib.ui;

import commonlib.listutil.FIFO;

 /**
  * <p>Title: MsgQueue</p>
  * <p>Description: A message queue used to sniff the event or operations.</p>
*/ 
public class MsgQueue extends FIFO implements InterfaceData{
    private static MsgQueue _MsgQueue  = new MsgQueue();
    
    /**
     * Each added message triggers one refresh, which removes one message for display.
     */
    public void addEventMsg(Object msg){
        super.add(msg);
        UIManager.refresh(this);
    }
    
    /**
     * Reads the shared instance, not the receiver. Returns null when empty.
     */
    public synchronized Object getContent() {
        if (_MsgQueue.size()>0) {
            return _MsgQueue.remove();
        }else{
            return null;
        }
    }
    
    public static MsgQueue getInstance(){
        return _MsgQueue;
    }
    
}
