package com.elnorix.GreenHDWallpapersAG;

public final class BuildFlags
{
	/** The Maven build is the development build. */
	private static final boolean RELEASE = false;

	public static boolean isRelease()
	{
		return RELEASE;
	}
}
