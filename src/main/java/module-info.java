/**
 * Declares the SurvivalVillages module, which requires the spigot and java.desktop modules.
 */
module SurvivalVillages {
    requires spigot;
    
    requires java.desktop;
}
