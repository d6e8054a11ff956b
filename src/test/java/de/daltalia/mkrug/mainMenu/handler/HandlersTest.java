/*
 * Runs the stub workbench end to end, with queued UI actions answering the dialogs its handlers
 * open. It then checks which perspective is active, whether that perspective's first part is
 * hidden and which part is active.
 */
package de.daltalia.mkrug.mainMenu.handler;

import static org.junit.Assert.*;

import de.daltalia.mk.kall.athen.appDelegation.ui.MasterPart;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.junit.Test;

public class HandlersTest {

	/**
	 * Queues the action on the display thread, so it runs once a dialog's event loop dispatches.
	 * It then fires Selection on the focused control so its listener records the change, and
	 * presses the shell's default button to close the dialog.
	 */
	private static void answer(java.util.function.Consumer<Control> action) {
		Display.getDefault().asyncExec(() -> {
			Control control = Display.getDefault().getFocusControl();
			action.accept(control);
			control.notifyListeners(SWT.Selection, null);
			control.getShell().getDefaultButton().notifyListeners(SWT.Selection, null);
		});
	}

	@Test
	public void switchesToReviewAndHidesItsMaster() {
		// Queued first, so it answers the first dialog opened; index 1 is "Review", the second
		// label the stub creates.
		answer((list) -> ((List) list).select(1));
		// Clears the focused checkbox in the next dialog, hiding the part it stands for.
		answer((check) -> ((Button) check).setSelection(false));
		stubs.Workbench.main(null);
		MWindow window = MasterPart.getMApplication().getChildren().get(0);
		MPerspective review = MasterPart.getModelService().getActivePerspective(window);
		assertEquals("Review", review.getLabel());
		assertFalse(review.getChildren().get(0).isVisible());
		assertEquals("Outline", MasterPart.getPartService().getActivePart().getLabel());
	}
}
