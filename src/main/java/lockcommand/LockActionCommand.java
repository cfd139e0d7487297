/*
 * Lock action whose completion is polled for up to 30000 ms; action 0 uses command id 41, every
 * other value 40.
 */
package lockcommand;

public final class  LockActionCommand extends LongRunningCommand {
   public final int action;

    public   LockActionCommand(int action )
    {
        super(30000);
        this.action = action;
    }



   final public int getCommandId() {
        switch (this.action) {
            case 0:
                return 41;
            default:
                return 40;
        }
    }

}
