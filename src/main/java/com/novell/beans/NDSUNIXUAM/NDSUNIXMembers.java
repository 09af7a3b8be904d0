package com.novell.beans.NDSUNIXUAM;

import com.novell.beans.idirutil.LoadResourceBundle;
import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.NWCollection;
import com.novell.beans.idirutil.ResourceComponents;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;

import java.util.PropertyResourceBundle;
import java.util.Vector;

/**
 * <P>A collection of NDSUNIXMember objects read from the directory; the base of
 * NDSUNIXWorkStations and NDSUNIXUsers, read as NDSUNIXGroups is.</P>
 */
class NDSUNIXMembers<T extends NDSUNIXMember> implements NWCollection
{
	private int m_currentIndex = 0;	// the index of the next element returned by next
	private Vector<T> m_members = new Vector<T>();

	/**
	 * Connection to the LDAP directory
	 */
	LDAPConnection m_conn;

	NDSUNIXMembers()
	{
		// set the resource bundle
		try
		{
			if( LoadResourceBundle.getResourceBundleName() != rbName )
				LoadResourceBundle.setResourceBundleName(rbName);
			res = LoadResourceBundle.getInstance();
		}
		catch (NWBeanException e) {}
	}

	/**
	 * Fills member from the entry read, with its groupMembership, and adds it to the collection.
	 *
	 * @param server - the server where the entry lives, used to build the full names
	 */
	void add( T member, LDAPEntry entry, String server )
	{
		member.m_fullName = res.getString( "LDAP_WITH_SLASH" ) + server + "/" +
			new ResourceComponents().CommaToSlashFormat( entry.getDN() );
		member.m_grpAttr = entry.getAttribute( "groupMembership" );
		member.m_conn = m_conn;
		m_members.addElement( member );
	}

	/**
	 * <P>Gets the number of items in this collection</P>
	 */
	public int getCount()
	{
		return m_members.size();
	}

	/**
	 * <P>Gets the item at the specified (zero based) index, null for an index outside the
	 * collection</P>
	 */
	public T getElement( int nIndex )
	{
		return ( nIndex >= 0 && nIndex < m_members.size() ) ? m_members.elementAt( nIndex ) : null;
	}

	public boolean hasMoreElements()
	{
		return hasMore();
	}

	/**
	 * <P>Returns true if there are more elements in this collection, false otherwise; the end
	 * rewinds the cursor, so that the collection can be walked again.</P>
	 */
	public boolean hasMore()
	{
		if ( m_currentIndex < m_members.size() )
			return true;
		m_currentIndex = 0;
		return false;
	}

	public Object nextElement()
	{
		return next();
	}

	/**
	 * <P>Gets the next item in this collection, null after the last one</P>
	 */
	public T next()
	{
		return ( m_currentIndex < m_members.size() ) ? m_members.elementAt( m_currentIndex++ ) : null;
	}

	// the name of the resource bundle for this class
	static String rbName = "com.novell.beans.idirutil.NDSUNIXUAM";
	static PropertyResourceBundle res = null;
}
