package com.lorrerel.garsanix;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's media set-up and small probes shared by the tests. */
final class TestSupport {

	/** MediaPlayer.create gives null on the host unless the host knows the media. */
	static void hostMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Reads a field that is not visible from the tests' package, from the class or a parent. */
	static Object field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	/** Sound effects play on threads of their own: waits up to a second for the condition. */
	static boolean eventually(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		return condition.getAsBoolean();
	}
}
