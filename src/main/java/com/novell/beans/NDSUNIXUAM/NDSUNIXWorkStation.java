package com.novell.beans.NDSUNIXUAM;

/**
 * <P>A UNIX workstation of the directory, with the groups it belongs to.</P>
 */
public class NDSUNIXWorkStation extends NDSUNIXMember
{
	NDSUNIXWorkStation()
	{
	}
}
