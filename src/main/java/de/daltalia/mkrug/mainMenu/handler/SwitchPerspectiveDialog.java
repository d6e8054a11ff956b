/*
 * Collects every perspective in the application model when it is built and lists their labels in a
 * single-selection list. Picking an entry records that perspective, and callers read the choice
 * through getActivePerspective after the dialog closes.
 */
package de.daltalia.mkrug.mainMenu.handler;

import java.util.List;

import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class SwitchPerspectiveDialog extends Dialog {

	private final List<MPerspective> perspectives;

	/**
	 * Null until a selection event fires, so it stays null if the dialog is closed without a pick.
	 */
	private MPerspective activePerspective;

	public SwitchPerspectiveDialog(Shell shell, EPartService partService, EModelService modelService,
			MApplication app) {
		super(shell);
		// A null id and null tags match every MPerspective under the application, in model order.
		perspectives = modelService.findElements(app, null, MPerspective.class, null);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(area, SWT.BORDER | SWT.SINGLE);
		for (MPerspective perspective : perspectives) {
			// Labels are added in the same order as the perspectives, so a list index maps back to
			// the same index in perspectives.
			list.add(perspective.getLabel());
		}
		// For example, selecting the second row gives index 1 and stores perspectives.get(1).
		list.addListener(SWT.Selection, (event) -> activePerspective = perspectives.get(list.getSelectionIndex()));
		return area;
	}

	public MPerspective getActivePerspective() {
		return activePerspective;
	}
}
