package map;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class UniverseTest
{
    private Universe universe = new Universe();
    
    @Test
    public void loadsRegionsSystemsGatesAndStations() throws Exception
    {
        assertEquals(3, universe.regions.size());
        assertEquals(20, universe.solarSystems.size());
        
        SolarSystem ssJita = universe.getSolarSystem("Jita");
        SolarSystem ssTama = universe.getSolarSystem("Tama");
        assertEquals("The Forge", ssJita.region.regionName);
        assertEquals("Lonetrek", ssTama.region.regionName);
        assertSame(ssTama, ssJita.neighbor.get(Integer.toString(ssTama.solarSystemID)));
        assertSame(ssJita, ssTama.neighbor.get(Integer.toString(ssJita.solarSystemID)));
        assertEquals(0.3f, ssTama.security, 0f);
        
        Station sStation = ssJita.vStation.get(0);
        assertEquals("Jita IV - Moon 4 - Caldari Navy Assembly Plant", sStation.sStationName);
        assertEquals(Arrays.asList("Bounty Missions", "Courier Missions", "Market", "Repair Facilities"), sStation.vService);
    }
    
    @Test
    public void searchIsACaseInsensitivePrefix()
    {
        assertEquals(Arrays.asList("Sivala", "Sobaseki"), universe.getListSolarSystemName("s"));
        assertEquals(universe.getListSolarSystemName("ji"), universe.getListSolarSystemName("JI"));
        assertEquals(Arrays.asList("Jita"), universe.getListSolarSystemName("JI"));
        assertTrue(universe.getListSolarSystemName("zz").isEmpty());
    }
    
    @Test
    public void getSolarSystemByName() throws Exception
    {
        assertEquals(30000142, universe.getSolarSystem("jita").solarSystemID);
        assertNull(universe.getSolarSystem("Nowhere"));
    }
}
