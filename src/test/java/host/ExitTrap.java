package host;

import java.security.Permission;

/**
 * Turns System.exit into an {@link Exit} thrown at the caller, so a run can report that the app
 * ended itself. Kept outside the game's package so that Robolectric does not instrument it.
 */
public class ExitTrap extends SecurityManager {
	public static class Exit extends SecurityException {
	}

	private static final Exit EXIT = new Exit();

	/**
	 * Both permission checks allow everything, so the trap changes nothing but System.exit.
	 */
	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkPermission(Permission perm, Object context) {
	}

	@Override
	public void checkExit(int status) {
		throw EXIT;
	}
}
