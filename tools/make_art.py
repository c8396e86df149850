#!/usr/bin/env python3
"""Writes the placeholder drawables (one solid shape each, a word on buttons) to src/main/res/drawable.
Run from the repository root: python3 tools/make_art.py"""
import colorsys, os, struct, zlib

OUT = 'src/main/res/drawable'
FONT = dict(zip('ABCDEFGHIJKLMNOPQRSTUVWXYZ', (
    '010101111101101', '110101110101110', '011100100100011', '110101101101110', '111100110100111',
    '111100110100100', '011100101101011', '101101111101101', '111010010010111', '001001001101010',
    '101101110101101', '100100100100111', '101111111101101', '110101101101101', '010101101101010',
    '110101110100100', '010101101111011', '110101110101101', '011100010001110', '111010010010010',
    '101101101101111', '101101101101010', '101101111111101', '101101010101101', '101101010010010',
    '111001010100111')))

def png(name, w, h, pixel):
    rows = b''.join(b'\0' + b''.join(bytes(pixel(x, y)) for x in range(w)) for y in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    with open(os.path.join(OUT, name + '.png'), 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

def shape(name, kind, fill, w=48, h=48, word='', ink=(255, 255, 255), edge=None):
    """kind: 'disc', 'rect' or 'frame' (a light rect with a border of colour edge)."""
    n = len(word) * 4 - 1
    s = min((w - 8) // n, (h - 8) // 5) if word else 0
    x0, y0 = (w - n * s) // 2, (h - 5 * s) // 2
    def pixel(x, y):
        if kind == 'disc' and (x - w / 2 + .5) ** 2 + (y - h / 2 + .5) ** 2 > (min(w, h) / 2) ** 2:
            return (0, 0, 0, 0)
        if kind == 'frame' and min(x, y, w - 1 - x, h - 1 - y) < max(2, w // 16):
            return edge + (255,)
        if s and 0 <= x - x0 < n * s and 0 <= y - y0 < 5 * s:
            col, row = (x - x0) // s, (y - y0) // s
            if col % 4 < 3 and FONT[word[col // 4]][row * 3 + col % 4] == '1':
                return ink + (255,)
        return fill + (255,)
    png(name, w, h, pixel)

# medals (big on the record dialog, small on the category screen)
for size, suffix in ((96, ''), (32, '_small')):
    shape('med_gold' + suffix, 'disc', (255, 196, 0), size, size)
    shape('med_silver' + suffix, 'disc', (176, 180, 188), size, size)
    shape('med_bronz' + suffix, 'disc', (176, 100, 40), size, size)
shape('med_none_small', 'disc', (225, 225, 225), 32, 32)
# buttons and icons, each with its word
for name, fill, word in (('theme_all_favorite_red', (220, 30, 40), 'FAV'), ('theme_all_favorite_black', (40, 40, 40), 'FAV'),
                         ('theme_all_auto_play', (30, 150, 60), 'AUTO'), ('theme_all_stop_auto_play', (200, 40, 40), 'STOP'),
                         ('theme_all_back', (40, 90, 200), 'BACK'), ('theme_all_next', (40, 90, 200), 'NEXT'),
                         ('theme_all_play', (30, 150, 60), 'PLAY'), ('theme_all_share', (120, 60, 180), 'SHARE'),
                         ('theme_all_select', (30, 150, 60), 'SET'), ('theme_all_close', (90, 90, 90), 'CLOSE'),
                         ('theme_all_buy', (30, 150, 60), 'BUY'), ('theme_all_dont_buy', (200, 40, 40), 'NO'),
                         ('theme_all_new', (230, 30, 30), 'NEW')):
    shape(name, 'disc', fill, word=word)
# answer backgrounds: light fills keep dark text readable, the selected one is yellow with a thick blue border
shape('theme_all_button_border', 'frame', (245, 245, 245), 96, 48, edge=(150, 150, 150))
shape('theme_all_button_selected_border', 'frame', (255, 240, 160), 96, 48, edge=(30, 90, 220))
# frames: light fill, a border of its own colour
for i, edge in enumerate(((120, 120, 120), (200, 60, 60), (60, 160, 60), (60, 90, 200), (220, 150, 30), (150, 60, 180))):
    shape('imageframe%d' % i, 'frame', (250, 250, 245), 96, 64, edge=edge)
# category images of the data
for i, name in enumerate(('phrs_greetings', 'phrs_favorites', 'phrs_shopping', 'cat_voc_favorites',
                          'cat_voc_family', 'cat_voc_body', 'cat_voc_animals')):
    r, g, b = colorsys.hsv_to_rgb(i / 7, .6, .85)
    shape(name, 'rect', (int(r * 255), int(g * 255), int(b * 255)), 96, 96)
# flags, in SettingsActivity.flagIcons order, with the language code
codes = ('en af ar am hy az be bg bn yua zh hr cs da nl et fil fi fr de ka el he hi hu is id it ja kk km ko lv lo lt '
         'ms nb fa pl pt ro ru sr sk sl es sv th tr uk vi').split()
flags = ('english afrikaans arabic amharic armenian azeri belarussian bulgarian bengali cantonese chinese croatian czech '
         'danish dutch estonian filipine finnish french german georgian greek hebrew hindi hungarian icelandic indonesian '
         'italian japanese kazach khmer korean latvian laos lithuanian malay norwegian persian polish portuguese romanian '
         'russian serbian slovak slovenian spanish swedish thai turkish ukrainian vietnamese').split()
for i, (code, flag) in enumerate(zip(codes, flags)):
    r, g, b = colorsys.hsv_to_rgb(i / len(codes), .7, .7)
    shape('flag' + flag, 'rect', (int(r * 255), int(g * 255), int(b * 255)), 48, 32, code.upper())
# the day/night switch's four drawables (ids fixed in res/values/public.xml)
shape('dark_background', 'rect', (20, 30, 70), 96, 48)
shape('img_clouds', 'disc', (235, 240, 250), 48, 32)
shape('img_moon', 'disc', (240, 235, 180))
shape('img_sun', 'disc', (255, 170, 0))
