// Placeholder: clear mode; reveals the visible shapes (u_visible) inside their growing circles.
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
uniform float u_colorTolerance;
uniform vec2 u_textureSize;
uniform float u_visible[MAX_CIRCLES];

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    vec2 px = v_texCoords * u_textureSize;
    float alpha = 0.0;
    for (int i = 0; i < MAX_CIRCLES; i++) {
        if (i >= u_numCircles) break;
        if (u_visible[i] < 0.5 || distance(c.rgb, u_texture_colors[i]) > u_colorTolerance) continue;
        float d = distance(px / u_textureSize, u_centers[i]);
        alpha = max(alpha, 1.0 - smoothstep(u_radii[i] - u_edgeWidth, u_radii[i], d));
    }
    gl_FragColor = vec4(c.rgb * alpha, alpha) * v_color;
}
