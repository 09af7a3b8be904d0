package com.novell.beans.NDSUNIXUAM;

/**
 * <P>A UNIX user of the directory, with the groups it belongs to.</P>
 */
public class NDSUNIXUser extends NDSUNIXMember
{
	NDSUNIXUser()
	{
	}
}
