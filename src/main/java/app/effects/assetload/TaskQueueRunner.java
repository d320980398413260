/*
 * Each run handles one queued load task. Types 2, 10 and 21 go to the controller's loadAsset. Type
 * 18 goes to a MusicLoader, and type 24 goes to an AssetLoader with an AssetLoadCallback. The
 * controller's queue, loading flag, dialog and callback are shared, and this runner reads and
 * writes them directly.
 */
package app.effects.assetload;

import app.dialog.BaseDialogFragment;
import app.ui.music.MusicLoader;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Takes the next task from the controller's queue and starts it. When the queue is empty,
 * it closes the loading dialog and notifies the callback.
 */
public final class TaskQueueRunner implements Runnable {
    /**
     * This is the controller whose queue is drained and whose dialog, loading flag and callback
     * are reset once the queue is empty.
     */
    public final AssetLoadController owner;

    public TaskQueueRunner(AssetLoadController assetLoadController) {
        this.owner = assetLoadController;
    }

    @Override
    public final void run() {
        AssetLoadController controller = this.owner;
        // Each AppMethodBeat.i is matched by an AppMethodBeat.o with the same id on every exit
        // path, including the early return below. Keep them paired when adding branches.
        AppMethodBeat.i(45236);
        // Only one task is taken per run. A null result from poll is treated as an empty queue.
        AssetLoadController.LoadTask task = (AssetLoadController.LoadTask) controller.getTaskQueue().poll();
        // When the queue is empty, the loading state is cleared before the callback runs.
        // onQueueFinished therefore sees no dialog and loading set to false.
        if (task == null) {
            BaseDialogFragment dialog = controller.loadingDialog;
            if (dialog != null) {
                dialog.dismissDialog();
                // The reference is dropped after dismissing, so a later empty-queue pass does not
                // dismiss the same dialog again.
                controller.loadingDialog = null;
            }
            controller.loading = false;
            AssetLoadController.Callback callback = controller.callback;
            if (callback != null) {
                callback.onQueueFinished();
            }
            AppMethodBeat.o(45236);
            return;
        }
        // Types 2, 10 and 21 pass the same arguments to loadAsset. Only the number differs, so a
        // type 10 task calls loadAsset(10, assetId, position, source).
        switch (task.type) {
            case 2:
                controller.loadAsset(2, task.assetId, task.position, task.source);
                break;
            case 10:
                controller.loadAsset(10, task.assetId, task.position, task.source);
                break;
            case 18:
                AppMethodBeat.i(45168);
                // Music tasks bypass loadAsset. The task's position and source are carried into
                // MusicLoadCallback so the result can be matched to its slot.
                new MusicLoader(task.assetId, true).load(new MusicLoadCallback(controller, task.position, task.source));
                AppMethodBeat.o(45168);
                break;
            case 21:
                controller.loadAsset(21, task.assetId, task.position, task.source);
                break;
            case 24:
                AppMethodBeat.i(45161);
                // Type 24 builds its own AssetLoader here rather than calling loadAsset. The type
                // is given both to the loader and to the callback.
                new AssetLoader(task.assetId, 24).load(new AssetLoadCallback(controller, 24, task.position, task.source));
                AppMethodBeat.o(45161);
                break;
            // An unlisted type starts no load inside this method.
            default:
                break;
        }
        AppMethodBeat.o(45236);
    }
}
