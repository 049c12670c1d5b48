// Stand-in for the 2D engine's GL buffer object (vertex or texture coordinates): nothing to hold, no GL here.
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
}
