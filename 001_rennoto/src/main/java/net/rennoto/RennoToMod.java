/*
 * Client-only entry point that logs one line when the client starts, and holds the MOD_ID and
 * shared logger that the chat mixin also uses.
 */
package net.rennoto;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class RennoToMod implements ClientModInitializer {
    public static final String MOD_ID = "rennoto";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("[RennoTo] Loaded - Death messages will be hidden while invisible.");
    }
}
