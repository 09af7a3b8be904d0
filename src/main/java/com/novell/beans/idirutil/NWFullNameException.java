package com.novell.beans.idirutil;

/**
 * <P>Thrown when a full name is not of the form LDAP://server/...</P>
 */
public class NWFullNameException extends Exception
{
	public NWFullNameException( String message )
	{
		super( message );
	}
}
