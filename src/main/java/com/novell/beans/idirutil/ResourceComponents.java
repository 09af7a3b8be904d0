package com.novell.beans.idirutil;

/**
 * <P>Converts between full names and distinguished names. A full name is LDAP://, the server,
 * a slash, then the entry's components from the root down without their types, joined by
 * slashes: cn=admins,ou=groups,o=acme on server localhost is
 * LDAP://localhost/acme/groups/admins.</P>
 */
public class ResourceComponents
{
	static final String LDAP_WITH_SLASH = "LDAP://";

	private String m_fullName = "";

	public ResourceComponents()
	{
	}

	/**
	 * @exception NWFullNameException thrown if fullName is not of the form LDAP://server/...
	 */
	public ResourceComponents( String fullName )
		throws NWFullNameException
	{
		m_fullName = ValidatedFullName( fullName );
	}

	public String getFullName()
	{
		return m_fullName;
	}

	/**
	 * <P>Returns fullName if it is of the form LDAP://server/name.</P>
	 *
	 * @exception NWFullNameException thrown otherwise
	 */
	public String ValidatedFullName( String fullName )
		throws NWFullNameException
	{
		int slash = ( fullName == null ) ? -1 : fullName.indexOf( '/', LDAP_WITH_SLASH.length() );
		if ( slash <= LDAP_WITH_SLASH.length() || slash == fullName.length() - 1
			|| !fullName.regionMatches( true, 0, LDAP_WITH_SLASH, 0, LDAP_WITH_SLASH.length() ) )
			throw new NWFullNameException( "Not a full name of the form " + LDAP_WITH_SLASH + "server/name: " + fullName );
		return fullName;
	}

	/**
	 * <P>Gets the server of a full name: LDAP://localhost/acme gives localhost.</P>
	 */
	public String getServerFromFullName( String fullName )
	{
		return fullName.substring( LDAP_WITH_SLASH.length(), fullName.indexOf( '/', LDAP_WITH_SLASH.length() ) );
	}

	/**
	 * <P>Gets the distinguished name of a full name, typed by the directory's default: the leaf is
	 * cn, the root o and those between ou; a name of one component is o. A component written with
	 * its type keeps it.</P>
	 */
	public String getSearchBaseFromFullName( String fullName )
	{
		String[] names = fullName.substring( fullName.indexOf( '/', LDAP_WITH_SLASH.length() ) + 1 ).split( "/" );
		String dn = "";
		for ( int i = names.length - 1; i >= 0; i-- )
		{
			String type = ( i == 0 ) ? "o=" : ( i == names.length - 1 ) ? "cn=" : "ou=";
			if ( names[i].indexOf( '=' ) >= 0 )
				type = "";
			dn = dn + type + names[i] + ( ( i > 0 ) ? "," : "" );
		}
		return dn;
	}

	/**
	 * <P>Gets the slash form of a distinguished name, from the root down without the types:
	 * cn=admins,ou=groups,o=acme gives acme/groups/admins.</P>
	 */
	public String CommaToSlashFormat( String dn )
	{
		String[] rdns = dn.split( "," );
		String slashName = "";
		for ( int i = rdns.length - 1; i >= 0; i-- )
			slashName = slashName + rdns[i].substring( rdns[i].indexOf( '=' ) + 1 ).trim() + ( ( i > 0 ) ? "/" : "" );
		return slashName;
	}
}
