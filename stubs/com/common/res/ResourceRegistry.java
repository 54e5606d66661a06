package com.common.res;

// Stand-in for the host's common library (com.common): the host keeps no shared resources here.
public class ResourceRegistry {

	public static void releaseAll() {
	}
}
