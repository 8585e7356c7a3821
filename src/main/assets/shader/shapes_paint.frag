// Placeholder: paints the texels whose shape colour (u_texture_colors) lies inside a growing
// circle with that shape's draw colour; other texels keep the texture.
#ifdef GL_ES
precision mediump float;
#endif
#define MAX_CIRCLES 110
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform int u_numCircles;
uniform vec2 u_centers[MAX_CIRCLES];
uniform float u_radii[MAX_CIRCLES];
uniform float u_edgeWidth;
uniform vec3 u_texture_colors[MAX_CIRCLES];
uniform vec3 u_draw_colors[MAX_CIRCLES];
uniform float u_colorTolerance;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    vec4 outColor = vec4(0.0);
    for (int i = 0; i < MAX_CIRCLES; i++) {
        if (i >= u_numCircles) break;
        if (distance(c.rgb, u_texture_colors[i]) > u_colorTolerance) continue;
        float d = distance(v_texCoords, u_centers[i]);
        float a = 1.0 - smoothstep(u_radii[i] - u_edgeWidth, u_radii[i], d);
        outColor = vec4(u_draw_colors[i] * a, a);
    }
    gl_FragColor = outColor * v_color;
}
