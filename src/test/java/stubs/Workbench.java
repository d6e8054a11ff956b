// Stands in for the Eclipse 4 workbench; its event broker and renderer do nothing.
package stubs;

import de.daltalia.mk.kall.athen.appDelegation.ui.MasterPart;
import de.daltalia.mkrug.mainMenu.handler.*;
import java.lang.reflect.Proxy;
import org.eclipse.core.runtime.*;
import org.eclipse.e4.core.contexts.*;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.core.services.log.Logger;
import org.eclipse.e4.ui.internal.workbench.*;
import org.eclipse.e4.ui.model.application.*;
import org.eclipse.e4.ui.model.application.ui.advanced.*;
import org.eclipse.e4.ui.model.application.ui.basic.*;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.e4.ui.workbench.modeling.*;
import org.eclipse.swt.widgets.Shell;

/**
 * Builds an in-memory application with one window, whose perspective stack holds "Annotate" and
 * "Review", each with "Master" and "Outline" parts. It registers services in the root context,
 * runs three handlers and prints the visibility of the selected perspective's parts.
 */
public class Workbench {

	public static void main(String[] args) {
		MApplication app = MApplicationFactory.INSTANCE.createApplication();
		MWindow window = MBasicFactory.INSTANCE.createTrimmedWindow();
		MPerspectiveStack stack = MAdvancedFactory.INSTANCE.createPerspectiveStack();
		app.getChildren().add(window);
		window.getChildren().add(stack);
		IEclipseContext context = EclipseContextFactory.create();
		app.setContext(context);
		// Window and perspective contexts are children, so their lookups fall back to the root
		// context, where the services are set below.
		window.setContext(context.createChild());
		for (String label : new String[] { "Annotate", "Review" }) {
			MPerspective perspective = MAdvancedFactory.INSTANCE.createPerspective();
			perspective.setLabel(label);
			perspective.setContext(window.getContext().createChild());
			for (String partLabel : new String[] { "Master", "Outline" }) {
				MPart part = MBasicFactory.INSTANCE.createPart();
				part.setLabel(partLabel);
				perspective.getChildren().add(part);
			}
			stack.getChildren().add(perspective);
		}
		// Makes "Annotate" the starting perspective, so a switch to "Review" can be observed.
		stack.setSelectedElement(stack.getChildren().get(0));
		context.set(MApplication.class, app);
		context.set(MWindow.class, window);
		context.set(Shell.class, new Shell());
		context.set(Logger.class, null);
		context.set(IExtensionRegistry.class, RegistryFactory.createRegistry(null, null, null));
		// Every broker call returns true.
		context.set(IEventBroker.class.getName(), nothing(IEventBroker.class, true));
		// Every engine call returns null.
		context.set(IPresentationEngine.class.getName(), nothing(IPresentationEngine.class, null));
		context.set(EModelService.class, new ModelServiceImpl(context));
		// Built through injection after the entries above, because it reads them from the context
		// when it is created.
		context.set(EPartService.class, ContextInjectionFactory.make(PartServiceImpl.class, context));
		// Each perspective's first child, "Master", gets its own MasterPart, and each construction
		// resets MasterPart's static context to this root context.
		for (MPerspective perspective : stack.getChildren()) {
			((MPart) perspective.getChildren().get(0)).setObject(ContextInjectionFactory.make(MasterPart.class, context));
		}
		for (Class<?> type : new Class<?>[] { SwitchPerspectiveHandler.class, ViewVisibilityHandler.class,
				SynchronizeWithEditor.class }) {
			// Each handler is created and its @Execute method invoked in array order, so the
			// perspective dialog opens before the visibility dialog, matching the order of the
			// test's queued answers.
			ContextInjectionFactory.invoke(ContextInjectionFactory.make(type, context), Execute.class, context);
		}
		// Runs after all handlers, so it reports the perspective selected at the end.
		for (Object element : stack.getSelectedElement().getChildren()) {
			MPart part = (MPart) element;
			System.out.println(part.getLabel() + " visible: " + part.isVisible());
		}
	}

	/**
	 * Returns a dynamic proxy whose every method, including toString, equals and hashCode, gives
	 * back the same answer.
	 */
	private static Object nothing(Class<?> type, Object answer) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> answer);
	}
}
