package com.novell.beans.NDSUNIXUAM;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;

/**
 * <P>The NDSUNIXWorkStations class is the collection of the UNIX workstations under the
 * NDSUNIXUAM bean's container.</P>
 */
public class NDSUNIXWorkStations extends NDSUNIXMembers<NDSUNIXWorkStation>
{
	NDSUNIXWorkStations()
	{
	}

	/**
	 * Initialize this collection with one NDSUNIXWorkStation for each entry found.
	 *
	 * @param server - the server where the workstations live, used to build their full names
	 */
	void initialize( LDAPSearchResults results, String server )
		throws LDAPException
	{
		while ( results.hasMore() )
			add( new NDSUNIXWorkStation(), results.next(), server );
	}
}
