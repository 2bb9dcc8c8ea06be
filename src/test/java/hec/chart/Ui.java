package hec.chart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Finds the windows and components of the Swing jobs under test, and waits for them.
 */
final class Ui
{
	private Ui()
	{
	}

	static void edt(Runnable r)
	{
		try
		{
			SwingUtilities.invokeAndWait(r);
		}
		catch (InterruptedException | InvocationTargetException e)
		{
			throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
		}
	}

	/** Waits until the condition holds; it is read on the event thread, which changes what it reads. */
	static void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 10000;
		boolean[] met = new boolean[1];
		while (true)
		{
			edt(() -> met[0] = condition.getAsBoolean());
			if (met[0])
				break;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in time");
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				throw new IllegalStateException(e);
			}
		}
		edt(() -> { });
	}

	/** The first component of the type under root, depth first, that passes the test. */
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test)
	{
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container)
			{
				T found = find((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static <T extends Component> T named(Container root, Class<T> type, String name)
	{
		return find(root, type, c -> name.equals(c.getName()));
	}

	/** Waits for a showing window of the type that passes the test. */
	static <T extends Window> T window(Class<T> type, Predicate<T> test)
	{
		Object[] found = new Object[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && type.isInstance(w) && test.test(type.cast(w)))
					found[0] = w;
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	static void disposeAll()
	{
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
