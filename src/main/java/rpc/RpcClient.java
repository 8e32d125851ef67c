/*
 * Each call to send builds its own Message carrying the request bundle and its own reply
 * Messenger, then returns a fresh task at once. The task completes with the data of the reply,
 * handled on the main looper, or fails with the RemoteException thrown while sending.
 */
package rpc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import tasks.Task;
import tasks.TaskCompletion;

/** Sends bundles to a remote messenger; each Task completes with the reply on the main looper. */
public class RpcClient {
    private final Messenger service;

    public RpcClient(Messenger service) {
        this.service = service;
    }

    public Task send(Bundle request) {
        TaskCompletion completion = new TaskCompletion();
        Message message = Message.obtain();
        message.setData(request);
        // A new reply Messenger per call ties each reply to its own completion; any later reply
        // calls setResult again, which the CompletableFuture ignores once done.
        message.replyTo = new Messenger(new Handler(Looper.getMainLooper(), reply -> {
            completion.setResult(reply.getData());
            return true;
        }));
        try {
            service.send(message);
        } catch (RemoteException e) {
            // The failure goes into the task instead of out of send, so callers see every outcome
            // through the task.
            completion.setException(e);
        }
        return completion.task;
    }
}
