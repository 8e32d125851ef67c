package rpc;

import android.os.Bundle;

import java.io.IOException;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletion;

/** Turns a reply naming an "error" into a failed task; any other outcome passes through. */
public enum ResultUnwrapper implements Continuation {
    INSTANCE;

    @Override
    public Object handleBundleResult(Task task) {
        // Pending or failed tasks give null here, so they pass through unchanged.
        Bundle reply = task.isSuccessful() ? (Bundle) task.getResult() : null;
        if (reply == null || !reply.containsKey("error")) {
            return task;
        }
        TaskCompletion failed = new TaskCompletion();
        // getString gives null when "error" holds a non-String, so the message may be null.
        failed.setException(new IOException(reply.getString("error")));
        return failed.task;
    }
}
