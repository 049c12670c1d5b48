// Stand-in for the 2D engine's buffer object manager: only keeps books of the buffers asked to be unloaded.
package org.anddev.andengine.opengl.buffer;

import java.util.HashSet;
import java.util.Set;

public class BufferObjectManager {
	private static final BufferObjectManager INSTANCE = new BufferObjectManager();
	private final Set<BufferObject> mUnloaded = new HashSet<BufferObject>();

	public static BufferObjectManager getActiveInstance() {
		return INSTANCE;
	}

	public void unloadBufferObject(final BufferObject pBufferObject) {
		if(pBufferObject != null) {
			this.mUnloaded.add(pBufferObject);
		}
	}
}
