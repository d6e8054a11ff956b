/*
 * Shows a visibility dialog for the parts of the first window's active perspective, then activates
 * each of those parts that is left visible. The part service, model service and application are
 * field-injected, and the shell is passed to execute.
 */
package de.daltalia.mkrug.mainMenu.handler;

import de.daltalia.mkrug.kallimachos.annotations.editor.dialogues.ViewVisibilityDialog;

import java.util.List;

import javax.inject.Inject;

import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.swt.widgets.Shell;

public class ViewVisibilityHandler {

	@Inject
	EPartService partService;
	@Inject
	EModelService modelService;
	@Inject
	MApplication app;

	@Execute
	public void execute(Shell shell) {

		List<MWindow> windows = modelService.findElements(app, null, MWindow.class, null);
		// Only the first window found is used; if no window exists, get(0) throws
		// IndexOutOfBoundsException.
		MPerspective activePerspective = modelService.getActivePerspective(windows.get(0));
		List<MPart> activeParts = modelService.findElements(activePerspective, null, MPart.class, null);

		ViewVisibilityDialog dialog = new ViewVisibilityDialog(shell, partService, modelService, activeParts);

		// The value returned by open is ignored, so the loop below runs whatever button closed the
		// dialog.
		dialog.open();

		// Visibility is read again after the dialog, and each part still visible is activated in
		// list order.
		for (MPart p : activeParts) {
			if (p.isVisible()) {
				partService.activate(p);
			}
		}

	}
}
