/*
 * Draws the photo trader with the standard player model, choosing one of thirteen skins from the
 * entity's UUID. Because the choice depends only on the UUID, a given trader keeps the same skin
 * on every frame, while different traders spread across the textures.
 */
package com.bribenex.portableradar;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PhotoTraderRenderer extends HumanoidMobRenderer<PhotoTraderEntity, PlayerModel<PhotoTraderEntity>> {
      /**
       * All paths sit in the portable_radar namespace, and the array's length sets the modulus
       * used in getTextureLocation.
       */
      private static final ResourceLocation[] TEXTURES = new ResourceLocation[]{
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_0.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_1.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_2.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_3.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_4.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_5.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_6.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_7.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_8.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_9.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_10.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_11.png"),
              ResourceLocation.fromNamespaceAndPath("portable_radar", "textures/entity/photo_trader/trader_12.png")
      };

      public PhotoTraderRenderer(EntityRendererProvider.Context context) {
            // The false argument selects the wide-armed player model, and 0.5 is the shadow
            // radius.
            super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false), 0.5F);
      }

      @Override
      public ResourceLocation getTextureLocation(PhotoTraderEntity entity) {
            // floorMod keeps the index in 0 to 12 even for negative hash codes, e.g. a hash of -5
            // maps to 8.
            return TEXTURES[Math.floorMod(entity.getUUID().hashCode(), TEXTURES.length)];
      }
}
