/*
 * Finishes wiring a SlideListeners controller once its target view has been measured. It stores
 * the view's size, sets the pivot according to gravity and calls the matching horizontal or
 * vertical init. It then builds one SlideAnimator and both touch handlers around it before calling
 * finishSetup.
 */
package slideup;

import android.view.Gravity;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SetupRunnable implements Runnable {
    public final SlideListeners controller;

    public SetupRunnable(SlideListeners controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppMethodBeat.i(32077);
        // A view reports zero width and height until it is laid out, so this must run after
        // layout.
        controller.height = controller.config.targetView.getHeight();
        controller.width = controller.config.targetView.getWidth();

        // Any other value skips pivot and init but still builds the animator; e.g. Gravity.LEFT is
        // a different constant from START and lands in default.
        switch (controller.config.gravity) {
            case Gravity.START:
                controller.config.targetView.setPivotX(0);
                SlideListeners.initHorizontal(controller);
                break;
            case Gravity.TOP:
                // For TOP the vertical pivot is the bottom edge, and for BOTTOM the top edge.
                controller.config.targetView.setPivotY(controller.height);
                SlideListeners.initVertical(controller);
                break;
            case Gravity.END:
                controller.config.targetView.setPivotX(controller.width);
                SlideListeners.initHorizontal(controller);
                break;
            case Gravity.BOTTOM:
                controller.config.targetView.setPivotY(0);
                SlideListeners.initVertical(controller);
                break;
            default:
                break;
        }
        // Create the animator and the touch handlers.
        AppMethodBeat.i(32244);
        AppMethodBeat.i(32083);
        AppMethodBeat.i(32080);
        // controller serves as both update and lifecycle listener, so it receives every frame
        // value and the start and end events; both handlers below share this one animator.
        controller.slideAnimator = new SlideAnimator(controller.config, controller, controller);
        AppMethodBeat.o(32080);
        controller.verticalTouchHandler = new VerticalTouchHandler(controller.config, controller, controller.slideAnimator);
        controller.horizontalTouchHandler = new HorizontalTouchHandler(controller.config, controller, controller.slideAnimator);
        AppMethodBeat.o(32083);
        AppMethodBeat.o(32244);
        AppMethodBeat.i(32247);
        // Called last, once the animator and both handlers exist.
        controller.finishSetup();
        AppMethodBeat.o(32247);
        AppMethodBeat.o(32077);
    }

}
