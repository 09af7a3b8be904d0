package com.novell.beans.NDSUNIXUAM;

import com.novell.beans.idirutil.NWLDAPException;
import com.novell.beans.idirutil.ResourceComponents;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;

/**
 * <P>The NDSUNIXUsers class is the collection of the UNIX users of a group.</P>
 */
public class NDSUNIXUsers extends NDSUNIXMembers<NDSUNIXUser>
{
	/**
	 * Full name of the group whose users these are
	 */
	String m_parent = "";

	NDSUNIXUsers()
	{
	}

	/**
	 * Initialize this collection with the users whose groupMembership holds the group, searched
	 * in the whole tree of the group's root entry.
	 *
	 * @return this collection
	 */
	NDSUNIXUsers init( String grpFullName )
		throws NWLDAPException
	{
		// check that we are correctly initialized with an LDAP connection
		if ( m_conn == null )
			throw new NWLDAPException( res.getString( "NO_AUTHENTICATION" ) );

		ResourceComponents comp = new ResourceComponents();
		String grpDN = comp.getSearchBaseFromFullName( grpFullName );
		String root = grpDN.substring( grpDN.lastIndexOf( ',' ) + 1 );
		// the DN is a value in the filter, so the filter's special characters in it are escaped
		String filter = "(&(objectClass=posixAccount)(groupMembership=" + grpDN.replace( "\\", "\\5c" )
			.replace( "*", "\\2a" ).replace( "(", "\\28" ).replace( ")", "\\29" ) + "))";
		String server = comp.getServerFromFullName( grpFullName );
		String[] attrs = { "groupMembership" };
		LDAPSearchConstraints cont = new LDAPSearchConstraints();
		cont.setReferralFollowing( false );
		cont.setHopLimit(10);
		cont.setTimeLimit(0);
		try
		{
			LDAPSearchResults results = m_conn.search( root, LDAPConnection.SCOPE_SUB, filter, attrs, false, cont );
			while ( results.hasMore() )
				add( new NDSUNIXUser(), results.next(), server );
		}
		catch ( Exception e )
		{
			// throw generic NWLDAPException
			throw new NWLDAPException( e.toString() );
		}
		return this;
	}
}
