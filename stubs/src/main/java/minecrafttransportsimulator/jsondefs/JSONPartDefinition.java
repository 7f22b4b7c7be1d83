// Stand-in for the vehicle mod's JSONPartDefinition: the types a part slot takes.
package minecrafttransportsimulator.jsondefs;

import java.util.List;

public class JSONPartDefinition {
    public List<String> types;
    public List<String> customTypes;
}
