/*
 * Checks the Universe built from its default database: region and system counts, jump links in
 * both directions, station names and services, and case-insensitive name search. One test writes a
 * small HSQLDB database of its own, with rows that point at absent data, and points user.dir at it
 * before building a Universe; it expects the consistent rows to load anyway. Easy_JDBC is also
 * checked to turn a failed open into an IllegalStateException.
 */
package map;

import static org.junit.Assert.*;

import DataBaseManager.Easy_JDBC;

import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UniverseTest
{
    /**
     * JUnit creates a new test instance for each method, so each test builds its own Universe.
     */
    private Universe universe = new Universe();
    
    @Rule
    public TemporaryFolder tfFolder = new TemporaryFolder();
    
    @Test
    public void loadsRegionsSystemsGatesAndStations() throws Exception
    {
        assertEquals(3, universe.regions.size());
        assertEquals(20, universe.solarSystems.size());
        
        SolarSystem ssJita = universe.getSolarSystem("Jita");
        SolarSystem ssTama = universe.getSolarSystem("Tama");
        assertEquals("The Forge", ssJita.region.regionName);
        assertEquals("Lonetrek", ssTama.region.regionName);
        // neighbor is keyed by the other system's ID as a string.
        assertSame(ssTama, ssJita.neighbor.get(Integer.toString(ssTama.solarSystemID)));
        assertSame(ssJita, ssTama.neighbor.get(Integer.toString(ssJita.solarSystemID)));
        assertEquals(0.3f, ssTama.security, 0f);
        
        Station sStation = ssJita.vStation.get(0);
        assertEquals("Jita IV - Moon 4 - Caldari Navy Assembly Plant", sStation.sStationName);
        assertEquals(Arrays.asList("Bounty Missions", "Courier Missions", "Market", "Repair Facilities"), sStation.vService);
    }
    
    @Test
    public void rowsPointingAtWhatIsNotLoadedLeaveTheRestOfTheUniverse() throws Exception
    {
        // no mapRegions table, and a station in a system that is not there
        Statement stStatement = DriverManager.getConnection("jdbc:hsqldb:file:"+tfFolder.getRoot()+"/UniverseDB/UniverseDB", "sa", "").createStatement();
        // The user sa with an empty password is the HSQLDB default account, and the files land
        // under UniverseDB/UniverseDB in the temporary folder.
        stStatement.execute("CREATE TABLE mapSolarSystems(solarSystemID INT, solarSystemName VARCHAR(100), constellationID INT, regionID INT, security DOUBLE)");
        stStatement.execute("INSERT INTO mapSolarSystems VALUES (1, 'A', 1, 9, 1.0), (2, 'B', 1, 9, 1.0)");
        stStatement.execute("CREATE TABLE mapSolarSystemJumps(fromSolarSystemID INT, toSolarSystemID INT)");
        stStatement.execute("INSERT INTO mapSolarSystemJumps VALUES (1, 2), (2, 1)");
        stStatement.execute("CREATE TABLE staStations(stationName VARCHAR(100), solarSystemID INT, corporationID INT, operationID INT)");
        // 'Lost' names system 3, which does not exist, and no mapRegions table is created.
        stStatement.execute("INSERT INTO staStations VALUES ('Lost', 3, 0, 0), ('Found', 2, 0, 0)");
        String sUserDir = System.getProperty("user.dir");
        // The Universe is built only after this switch, so it opens the database just written.
        System.setProperty("user.dir", tfFolder.getRoot().getPath());
        try
        {
            Universe uPartial = new Universe();
            SolarSystem ssB = uPartial.solarSystems.get("2");
            assertSame(ssB, uPartial.solarSystems.get("1").neighbor.get("2"));
            assertEquals("Found", ssB.vStation.get(0).sStationName);
        }
        finally
        {
            // SHUTDOWN closes the file database before user.dir is restored and the temporary
            // folder is removed.
            stStatement.execute("SHUTDOWN");
            System.setProperty("user.dir", sUserDir);
            universe.createUniverseDB();
        }
    }
    
    @Test(expected = IllegalStateException.class)
    public void aDatabaseThatCannotBeOpenedIsRefused()
    {
        // The driver class does not exist, so Class.forName fails inside the constructor.
        new Easy_JDBC("org.hsqldb.NoSuchDriver", "jdbc:hsqldb:mem:", "UniverseDB", "sa", "");
    }
    
    @Test
    public void searchIsACaseInsensitivePrefix()
    {
        // The prefix "s" matches exactly these two of the twenty systems, in this order.
        assertEquals(Arrays.asList("Sivala", "Sobaseki"), universe.getListSolarSystemName("s"));
        assertEquals(universe.getListSolarSystemName("ji"), universe.getListSolarSystemName("JI"));
        assertEquals(Arrays.asList("Jita"), universe.getListSolarSystemName("JI"));
        assertTrue(universe.getListSolarSystemName("zz").isEmpty());
    }
    
    @Test
    public void getSolarSystemByName() throws Exception
    {
        assertEquals(30000142, universe.getSolarSystem("jita").solarSystemID);
        // An unknown name returns null rather than throwing.
        assertNull(universe.getSolarSystem("Nowhere"));
    }
}
