package com.novell.beans.idirutil;

/**
 * <P>Thrown when the directory refused or failed an operation.</P>
 */
public class NWLDAPException extends Exception
{
	public NWLDAPException( String message )
	{
		super( message );
	}
}
