// Placeholder: sprite fragment shader for premultiplied-alpha textures.
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(c.rgb * v_color.rgb * v_color.a, c.a * v_color.a);
}
