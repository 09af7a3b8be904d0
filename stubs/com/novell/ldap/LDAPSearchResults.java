/*
 * Stand-in for the LDAP client's LDAPSearchResults: the entries that a search through the
 * UnboundID LDAP SDK returned.
 */
package com.novell.ldap;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.SearchResultEntry;

import java.util.Iterator;
import java.util.List;

public class LDAPSearchResults
{
	private final Iterator<SearchResultEntry> m_entries;

	LDAPSearchResults( List<SearchResultEntry> entries )
	{
		m_entries = entries.iterator();
	}

	public boolean hasMore()
	{
		return m_entries.hasNext();
	}

	/** The next entry; LDAPException when no entry is left. */
	public LDAPEntry next() throws LDAPException
	{
		if ( !m_entries.hasNext() )
			throw new LDAPException( "no more search results" );
		SearchResultEntry entry = m_entries.next();
		LDAPAttributeSet attrs = new LDAPAttributeSet();
		for ( Attribute attr : entry.getAttributes() )
			attrs.add( new LDAPAttribute( attr.getName(), attr.getValues() ) );
		return new LDAPEntry( entry.getDN(), attrs );
	}
}
