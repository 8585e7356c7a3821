// Placeholder: premultiplied-alpha sprite shader that mixes towards gray by u_discolor_intensity.
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_discolor_intensity;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    float gray = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    vec3 rgb = mix(c.rgb, vec3(gray), u_discolor_intensity);
    gl_FragColor = vec4(rgb * v_color.rgb * v_color.a, c.a * v_color.a);
}
