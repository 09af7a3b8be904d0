/*
 * Checks the full-name convention both ways: a full name to its server and typed DN, a DN to its
 * slash form, and the refusal of malformed names.
 */
package com.novell.beans.idirutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * The full-name convention, both ways.
 */
public class ResourceComponentsTest
{
	ResourceComponents comp = new ResourceComponents();

	@Test
	public void fullNameToServerAndDN()
	{
		String fullName = "LDAP://localhost/acme/groups/admins";
		assertEquals( "localhost", comp.getServerFromFullName( fullName ) );
		assertEquals( "cn=admins,ou=groups,o=acme", comp.getSearchBaseFromFullName( fullName ) );
		assertEquals( "o=acme", comp.getSearchBaseFromFullName( "LDAP://localhost/acme" ) );
		// Walking from the leaf: cn=ws1, then ou=unix kept with its own type, then ou=hosts, then
		// o=acme.
		assertEquals( "cn=ws1,ou=unix,ou=hosts,o=acme", comp.getSearchBaseFromFullName( "LDAP://localhost/acme/hosts/ou=unix/ws1" ) );
	}

	@Test
	public void dnToSlashFormat()
	{
		assertEquals( "acme/groups/admins", comp.CommaToSlashFormat( "cn=admins,ou=groups,o=acme" ) );
	}

	@Test
	public void malformedFullNamesAreRefused()
	{
		String[] bad = { "localhost/acme", "LDAP://localhost", "LDAP://localhost/", "LDAP:///acme", null };
		for ( String name : bad )
			assertThrows( name, NWFullNameException.class, () -> comp.ValidatedFullName( name ) );
	}
}
