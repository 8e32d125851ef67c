// Stand-in for the Play services messenger (a host): answers each request with a copy of its bundle.
package hosts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

public class MessengerHost extends Handler {
    public MessengerHost() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message request) {
        Message answer = Message.obtain();
        answer.setData(request.getData());
        try {
            request.replyTo.send(answer);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
