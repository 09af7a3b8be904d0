/*
 * Stand-in for the LDAP client's LDAPConnection: the members this project calls, each handed on
 * to a connection of the UnboundID LDAP SDK. Every failure is an LDAPException.
 */
package com.novell.ldap;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchScope;

import java.util.ArrayList;
import java.util.List;

public class LDAPConnection
{
	// the scope codes of the LDAP protocol
	public static final int SCOPE_BASE = 0;
	public static final int SCOPE_SUB = 2;

	private final com.unboundid.ldap.sdk.LDAPConnection m_conn = new com.unboundid.ldap.sdk.LDAPConnection();

	public void connect( String host, int port ) throws LDAPException
	{
		call( () -> { m_conn.connect( host, port ); return null; } );
	}

	public void bind( String dn, String password ) throws LDAPException
	{
		call( () -> m_conn.bind( dn, password ) );
	}

	/** @param attrs the attributes to return, null for all */
	public LDAPSearchResults search( String base, int scope, String filter, String[] attrs,
		boolean typesOnly, LDAPSearchConstraints cons ) throws LDAPException
	{
		return new LDAPSearchResults( call( () -> {
			SearchRequest request = new SearchRequest( base, SearchScope.valueOf( scope ), filter, attrs );
			request.setTypesOnly( typesOnly );
			cons.applyTo( request, m_conn );
			return m_conn.search( request ).getSearchEntries();
		} ) );
	}

	public void add( LDAPEntry entry ) throws LDAPException
	{
		List<Attribute> attrs = new ArrayList<Attribute>();
		for ( LDAPAttribute attr : entry.m_attrs )
			attrs.add( attr.toSdk() );
		call( () -> m_conn.add( entry.getDN(), attrs ) );
	}

	public void modify( String dn, LDAPModification mod ) throws LDAPException
	{
		call( () -> m_conn.modify( dn, mod.toSdk() ) );
	}

	public void rename( String dn, String newRdn, String newParentDn, boolean deleteOldRdn ) throws LDAPException
	{
		call( () -> m_conn.modifyDN( dn, newRdn, deleteOldRdn, newParentDn ) );
	}

	private interface Call<T>
	{
		T run() throws com.unboundid.ldap.sdk.LDAPException;
	}

	/** Runs one call of the SDK, its failure, with the server's result, as an LDAPException. */
	private static <T> T call( Call<T> call ) throws LDAPException
	{
		try
		{
			return call.run();
		}
		catch ( com.unboundid.ldap.sdk.LDAPException e )
		{
			throw new LDAPException( e.toString() );
		}
	}
}
