// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.state;

public final class AvatarRenderState {
    public int id;
    public float walkAnimationSpeed;
    public float walkAnimationPos;
}
