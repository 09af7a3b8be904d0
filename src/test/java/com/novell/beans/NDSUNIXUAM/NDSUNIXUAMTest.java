/*
 * Runs the beans' jobs as a caller would against an in-memory LDAP directory: sign in, list
 * workstations, read a workstation's groups and a group's users, then add, remove and change
 * groups. Each test reads ws1's groups through ws1Groups, which signs in first. Each test then
 * checks the entries themselves on the server, not only the objects, and also checks that refused
 * calls leave both unchanged. Expected refusals are matched against the texts of the same resource
 * bundle the beans load.
 */
package com.novell.beans.NDSUNIXUAM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.NWLDAPException;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import java.util.Arrays;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import standin.DirectoryServer;

/**
 * The jobs of the beans, as a caller runs them, against the stand-in directory with the sample data.
 */
public class NDSUNIXUAMTest
{
	static final String ADMINS = "cn=admins,ou=groups,o=acme";
	static final String STAFF = "cn=staff,ou=groups,o=acme";
	static final String WS1 = "cn=ws1,ou=hosts,o=acme";
	/**
	 * NDSUNIXMembers loads a bundle of this name, so assertRefused can compare an exception's
	 * message with the exact text the beans looked up.
	 */
	static final ResourceBundle RES = ResourceBundle.getBundle( "com.novell.beans.idirutil.NDSUNIXUAM" );

	InMemoryDirectoryServer server;
	NDSUNIXUAM uam;

	@Before
	public void startDirectory() throws Exception
	{
		// Each test gets its own freshly loaded directory, shut down after it, so changes one test
		// writes never reach the next; the port is read back from the server rather than fixed.
		server = DirectoryServer.start( 0, "stubs/directory.ldif" );
		uam = new NDSUNIXUAM( "LDAP://localhost/acme" );
		uam.setPortNumber( server.getListenPort() );
		uam.setUserName( "cn=admin,o=acme" );
		uam.setPassword( "secret" );
	}

	@After
	public void stopDirectory()
	{
		server.shutDown( true );
	}

	/** ws1's groups, admins then staff, as the sample data has them */
	NDSUNIXGroups ws1Groups() throws Exception
	{
		uam.authenticate();
		// The workstation search lists ws1 first, which the shortName check confirms before its
		// groups are used.
		NDSUNIXWorkStation ws1 = uam.getWorkStations().getElement( 0 );
		assertEquals( "ws1", ws1.getShortName() );
		return ws1.getGroups();
	}

	/** the values of the entry's attribute in the directory, sorted; null when it has none */
	String[] values( String dn, String attr ) throws Exception
	{
		// getAttributeValues gives null when the entry has no such attribute, and sorting makes
		// comparisons independent of the order the server keeps the values in.
		String[] values = server.getEntry( dn ).getAttributeValues( attr );
		if ( values != null )
			Arrays.sort( values );
		return values;
	}

	/** call is refused with an exception of that type and the bundle's text of key */
	static void assertRefused( String key, Class<? extends Exception> type, ThrowingRunnable call )
	{
		// assertThrows fails unless the call throws exactly this type, and returns the exception
		// so that its message can be compared.
		assertEquals( RES.getString( key ), assertThrows( type, call ).getMessage() );
	}

	@Test
	public void authenticateBindsAndRefusesAWrongPassword() throws Exception
	{
		uam.authenticate();
		assertNotNull( uam.getConnectionHandle() );

		NDSUNIXUAM other = new NDSUNIXUAM( "LDAP://localhost/acme" );
		other.setPortNumber( server.getListenPort() );
		other.setUserName( "cn=admin,o=acme" );
		other.setPassword( "wrong" );
		// A failed bind wraps the client's exception text, which names the server's result, and
		// must leave the bean without a connection handle.
		String refusal = assertThrows( NWLDAPException.class, () -> other.authenticate() ).getMessage();
		assertTrue( refusal, refusal.contains( "invalid credentials" ) );
		assertNull( other.getConnectionHandle() );
	}

	@Test
	public void getWorkStationsListsThemAfterSigningInOnly() throws Exception
	{
		// Before authenticate no connection exists, so listing is refused with the
		// NO_AUTHENTICATION text.
		assertRefused( "NO_AUTHENTICATION", NWLDAPException.class, () -> uam.getWorkStations() );
		uam.authenticate();
		NDSUNIXWorkStations stations = uam.getWorkStations();
		assertEquals( 2, stations.getCount() );
		assertEquals( "LDAP://localhost/acme/hosts/ws2", stations.getElement( 1 ).getFullName() );
		assertNull( stations.getElement( 2 ) );
		// next and nextElement share one cursor; after both elements hasMoreElements is false and
		// rewinds the cursor to 0.
		assertTrue( stations.hasMore() );
		assertEquals( "ws1", stations.next().getShortName() );
		assertEquals( "ws2", ( (NDSUNIXWorkStation)stations.nextElement() ).getShortName() );
		assertFalse( stations.hasMoreElements() );
	}

	@Test
	public void workStationGroupsCarryIDAndComments() throws Exception
	{
		NDSUNIXGroups groups = ws1Groups();
		assertEquals( 2, groups.getCount() );
		// The lookup takes the name in backslash form but the group found reports its name in
		// slash form.
		NDSUNIXGroup admins = groups.getElement( "LDAP:\\\\localhost\\acme\\groups\\admins" );
		assertEquals( "LDAP://localhost/acme/groups/admins", admins.getFullName() );
		assertEquals( 100, admins.getGroupID() );
		assertEquals( "System administrators", admins.getComments() );
		assertTrue( groups.hasMore() );
		assertEquals( admins, groups.next() );
		assertEquals( "staff", groups.next().getShortName() );
		assertFalse( groups.hasMore() );
	}

	@Test
	public void groupUsersAndUserGroups() throws Exception
	{
		// Element 1 of ws1's groups is staff, which has two users; asmith's own groups come from
		// the groupMembership values read with her entry.
		NDSUNIXUsers users = ws1Groups().getElement( 1 ).getUsers();
		assertEquals( 2, users.getCount() );
		NDSUNIXUser asmith = users.getElement( 0 );
		assertEquals( "LDAP://localhost/acme/people/asmith", asmith.getFullName() );
		NDSUNIXGroups groups = asmith.getGroups();
		assertEquals( "staff", groups.getElement( 0 ).getShortName() );
		assertEquals( 300, groups.getElement( 1 ).getGroupID() );
	}

	@Test
	public void addElementJoinsAnExistingGroupAndCreatesANewOne() throws Exception
	{
		NDSUNIXGroups groups = ws1Groups();
		// dev already exists, so only ws1's membership grows, while ops is new and is created with
		// its ID and comments as gidNumber and Description. Sorted, the four memberships read
		// admins, dev, ops, staff.
		groups.addElement( new NDSUNIXGroup( "LDAP://localhost/acme/groups/dev" ) );
		NDSUNIXGroup ops = new NDSUNIXGroup( "LDAP://localhost/acme/groups/ops" );
		ops.setGroupID( 400 );
		ops.setComments( "Operations" );
		groups.addElement( ops );
		assertEquals( 4, groups.getCount() );
		assertArrayEquals( new String[] { ADMINS, "cn=dev,ou=groups,o=acme", "cn=ops,ou=groups,o=acme", STAFF },
			values( WS1, "groupMembership" ) );
		assertEquals( "400", server.getEntry( "cn=ops,ou=groups,o=acme" ).getAttributeValue( "gidNumber" ) );
		assertEquals( "Operations", server.getEntry( "cn=ops,ou=groups,o=acme" ).getAttributeValue( "Description" ) );
	}

	@Test
	public void addElementRefusesAnotherServerAndAnUnsetGroupID() throws Exception
	{
		NDSUNIXGroups groups = ws1Groups();
		// Neither refusal may leave a trace: no ops entry, ws1 still in only admins and staff, and
		// still two groups in the collection.
		assertRefused( "DIFFERENT_SERVER", NWLDAPException.class, () -> groups.addElement( new NDSUNIXGroup( "LDAP://otherhost/acme/groups/dev" ) ) );
		assertRefused( "INVALID_GROUP_ID", NWLDAPException.class, () -> groups.addElement( new NDSUNIXGroup( "LDAP://localhost/acme/groups/ops" ) ) );
		assertNull( server.getEntry( "cn=ops,ou=groups,o=acme" ) );
		assertArrayEquals( new String[] { ADMINS, STAFF }, values( WS1, "groupMembership" ) );
		assertEquals( 2, groups.getCount() );
	}

	@Test
	public void removeElementByNameAndByIndex() throws Exception
	{
		NDSUNIXGroups groups = ws1Groups();
		// Removing admins by name leaves staff at index 0; removing that as well leaves ws1 with
		// no groupMembership attribute at all, hence null.
		groups.removeElement( "LDAP://localhost/acme/groups/admins" );
		assertArrayEquals( new String[] { STAFF }, values( WS1, "groupMembership" ) );
		groups.removeElement( 0 );
		assertNull( values( WS1, "groupMembership" ) );
		assertEquals( 0, groups.getCount() );
	}

	@Test
	public void removeElementRefusesAnUnknownGroup() throws Exception
	{
		NDSUNIXGroups groups = ws1Groups();
		// An unknown name and index 2, past the two groups, give the same INVALID_INDEX refusal.
		assertRefused( "INVALID_INDEX", NWLDAPException.class, () -> groups.removeElement( "LDAP://localhost/acme/groups/dev" ) );
		assertRefused( "INVALID_INDEX", NWLDAPException.class, () -> groups.removeElement( 2 ) );
		assertArrayEquals( new String[] { ADMINS, STAFF }, values( WS1, "groupMembership" ) );
	}

	@Test
	public void changeAGroupInTheDirectory() throws Exception
	{
		NDSUNIXGroup admins = ws1Groups().getElement( 0 );
		// Setting the name a group already has must not move or remove its entry.
		admins.setFullName( "LDAP://localhost/acme/groups/admins" );
		assertNotNull( server.getEntry( ADMINS ) );
		admins.setGroupID( 150 );
		admins.setComments( "Root users" );
		// Renaming moves the entry to cn=root and rewrites every membership that pointed at
		// admins, both ws1's and jdoe's, while the new ID and comments stay on the renamed entry.
		admins.setFullName( "LDAP://localhost/acme/groups/root" );
		assertEquals( "root", admins.getShortName() );
		assertNull( server.getEntry( ADMINS ) );
		String root = "cn=root,ou=groups,o=acme";
		assertEquals( "150", server.getEntry( root ).getAttributeValue( "gidNumber" ) );
		assertEquals( "Root users", server.getEntry( root ).getAttributeValue( "Description" ) );
		assertArrayEquals( new String[] { root, STAFF }, values( WS1, "groupMembership" ) );
		assertArrayEquals( new String[] { root, STAFF }, values( "cn=jdoe,ou=people,o=acme", "groupMembership" ) );
		assertEquals( "jdoe", admins.getUsers().getElement( 0 ).getShortName() );
	}

	@Test
	public void changeAGroupRefusesBadValuesAndAnotherServer() throws Exception
	{
		NDSUNIXGroup admins = ws1Groups().getElement( 0 );
		// A negative ID and empty comments are refused as values; another server is refused as
		// NWBeanException, not NWLDAPException, and the name and the stored ID and comments stay
		// as they were.
		assertRefused( "INVALID_VALUE", NWLDAPException.class, () -> admins.setGroupID( -5 ) );
		assertRefused( "INVALID_VALUE", NWLDAPException.class, () -> admins.setComments( "" ) );
		assertRefused( "DIFFERENT_SERVER", NWBeanException.class, () -> admins.setFullName( "LDAP://otherhost/acme/groups/root" ) );
		assertEquals( "LDAP://localhost/acme/groups/admins", admins.getFullName() );
		assertEquals( "100", server.getEntry( ADMINS ).getAttributeValue( "gidNumber" ) );
		assertEquals( "System administrators", server.getEntry( ADMINS ).getAttributeValue( "Description" ) );
	}

	@Test
	public void changeAGroupOutsideTheDirectoryChangesTheObjectOnly() throws Exception
	{
		// A group built from its name alone is not tied to a read entry, so its setters change the
		// object and leave the directory's admins entry at ID 100.
		NDSUNIXGroup group = new NDSUNIXGroup( "LDAP://localhost/acme/groups/admins" );
		group.setGroupID( 7 );
		group.setComments( "Not written" );
		group.setFullName( "LDAP://localhost/acme/groups/root" );
		assertEquals( 7, group.getGroupID() );
		assertEquals( "root", group.getShortName() );
		assertEquals( "100", server.getEntry( ADMINS ).getAttributeValue( "gidNumber" ) );
		assertEquals( "System administrators", server.getEntry( ADMINS ).getAttributeValue( "Description" ) );
	}
}
