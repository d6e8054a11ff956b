/*
 * Shows one checkbox per given part, labelled with the part's label and initialised from its
 * visibility, and each toggle writes straight back to that part.
 */
package de.daltalia.mkrug.kallimachos.annotations.editor.dialogues;

import java.util.List;

import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ViewVisibilityDialog extends Dialog {

	private final List<MPart> parts;

	public ViewVisibilityDialog(Shell shell, EPartService partService, EModelService modelService,
			List<MPart> parts) {
		super(shell);
		// The list is kept as given, and its order sets the order of the checkboxes.
		this.parts = parts;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		for (MPart part : parts) {
			Button check = new Button(area, SWT.CHECK);
			check.setText(part.getLabel());
			check.setSelection(part.isVisible());
			// The visibility changes at once, so a toggle stays in effect even if the dialog is
			// then cancelled.
			check.addListener(SWT.Selection, (event) -> part.setVisible(check.getSelection()));
		}
		return area;
	}
}
