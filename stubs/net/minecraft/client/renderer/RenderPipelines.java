package net.minecraft.client.renderer;

/** Stand-in for the game's render pipelines: only their names, since the stand-in renders nothing. */
public final class RenderPipelines {
    public static final Pipeline GUI_TEXTURED = new Pipeline("gui_textured");

    private RenderPipelines() {}

    public record Pipeline(String name) {
    }
}
