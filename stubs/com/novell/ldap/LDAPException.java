/*
 * Stand-in for the LDAP client's LDAPException: every failure of the stand-in classes in this
 * folder, which hand each call on to the UnboundID LDAP SDK.
 */
package com.novell.ldap;

public class LDAPException extends Exception
{
	/** @param message the failure, with the server's result where there was one */
	public LDAPException( String message )
	{
		super( message );
	}
}
